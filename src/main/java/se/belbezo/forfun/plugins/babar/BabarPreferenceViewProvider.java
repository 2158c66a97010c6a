/*
 * Provides the "Babar" preferences page, an ApplicationPreferencesView that keeps the install
 * folder under babar.path, falls back to a Program Files folder, looks for run.bat there and links
 * to a home page.
 */
package se.belbezo.forfun.plugins.babar;

import se.belbezo.facilialib.gui.workbench.preferences.IPreferenceViewProvider;
import se.belbezo.facilialib.gui.workbench.preferences.PreferencesNodeView;
import se.belbezo.forfun.plugins.ApplicationPreferencesView;

public class BabarPreferenceViewProvider implements IPreferenceViewProvider
{
	private final String homePageURI = "http://toolhome.example/";
	/**
	 * BabarViewActionProvider reads the same key, so the folder chosen here decides whether its
	 * launch action appears.
	 */
	private final String APPLICATION_PREFERENCE = "babar.path";
	private final String APPLICATION_DEFAULT_PATH = "C:\\Program Files (x86)\\Babar 2";
	private final String APPLICATION_EXE = "run.bat";

	@Override
	public String getName()
	{
		return "Babar";
	}

	@Override
	public PreferencesNodeView getView()
	{
		return new ApplicationPreferencesView(APPLICATION_PREFERENCE, APPLICATION_EXE, APPLICATION_DEFAULT_PATH, homePageURI);
	}

}
