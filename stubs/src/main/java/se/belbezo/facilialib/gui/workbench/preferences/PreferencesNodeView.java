// Stand-in for the host framework: one page of the preferences dialog.
package se.belbezo.facilialib.gui.workbench.preferences;

import javax.swing.JPanel;

public interface PreferencesNodeView
{
	void readValues();

	void storeValues();

	void revertToDefaults();

	JPanel buildPanel();
}
