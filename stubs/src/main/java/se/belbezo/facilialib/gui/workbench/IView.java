// Stand-in for the host framework: a view shown as a tab of the workbench window.
package se.belbezo.facilialib.gui.workbench;

import javax.swing.Icon;
import javax.swing.JComponent;

public interface IView
{
	String getId();

	String getTitle();

	Icon getIcon();

	String getDescription();

	JComponent getViewComponent();

	/**
	 * Asks the view action providers again for this view's actions.
	 */
	void refreshActions();
}
