// Stand-in for the host framework: gives a page of the preferences dialog.
package se.belbezo.facilialib.gui.workbench.preferences;

public interface IPreferenceViewProvider
{
	String getName();

	PreferencesNodeView getView();
}
