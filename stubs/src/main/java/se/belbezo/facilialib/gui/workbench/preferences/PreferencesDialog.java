// Stand-in for the host framework: the preferences dialog, one page per registered provider.
package se.belbezo.facilialib.gui.workbench.preferences;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import se.belbezo.facilialib.gui.component.AbstractDialog;
import se.belbezo.facilialib.gui.workbench.Workbench;

public class PreferencesDialog extends AbstractDialog
{
	private List<PreferencesNodeView> pages;
	private JComponent view;

	public PreferencesDialog()
	{
		setTitle("Preferences");
	}

	@Override
	protected JComponent createView()
	{
		return view;
	}

	/**
	 * Reads every page, then shows the dialog.
	 */
	@Override
	public void showDialog()
	{
		if (pages == null)
		{
			pages = new ArrayList<>();
			JTabbedPane tabs = new JTabbedPane();
			for (IPreferenceViewProvider provider : Workbench.getPreferenceViewProviders())
			{
				PreferencesNodeView page = provider.getView();
				pages.add(page);
				tabs.addTab(provider.getName(), page.buildPanel());
			}
			JButton defaultsB = new JButton("Defaults");
			defaultsB.addActionListener(e -> pages.get(tabs.getSelectedIndex()).revertToDefaults());
			JPanel south = new JPanel();
			south.add(defaultsB);
			view = new JPanel(new BorderLayout());
			view.add(tabs, BorderLayout.CENTER);
			view.add(south, BorderLayout.SOUTH);
		}
		pages.forEach(PreferencesNodeView::readValues);
		super.showDialog();
	}

	/**
	 * Stores every page, then asks the views for their actions again.
	 */
	@Override
	public void confirm()
	{
		pages.forEach(PreferencesNodeView::storeValues);
		super.confirm();
		Workbench.refreshViewActions();
	}
}
