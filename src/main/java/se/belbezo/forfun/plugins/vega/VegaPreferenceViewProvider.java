/*
 * Provides the "Vega" preferences page, an ApplicationPreferencesView that keeps the install
 * folder under vega.path, looks for the Windows launcher batch file there and links to the Vega
 * home page.
 */
package se.belbezo.forfun.plugins.vega;

import se.belbezo.facilialib.gui.workbench.preferences.IPreferenceViewProvider;
import se.belbezo.facilialib.gui.workbench.preferences.PreferencesNodeView;
import se.belbezo.forfun.plugins.ApplicationPreferencesView;

public class VegaPreferenceViewProvider implements IPreferenceViewProvider
{
	private final String homePageURI = "https://www.vegahub.eu";
	
	/**
	 * VegaViewActionProvider reads this same key to decide whether its action is offered.
	 */
	private final String APPLICATION_PREFERENCE = "vega.path";
	private final String APPLICATION_DEFAULT_PATH = "";
	private final String APPLICATION_EXE = "Vega-launcher-WIN.bat";

	@Override
	public String getName()
	{
		return "Vega";
	}

	@Override
	public PreferencesNodeView getView()
	{
		return new ApplicationPreferencesView(APPLICATION_PREFERENCE, APPLICATION_EXE, APPLICATION_DEFAULT_PATH, homePageURI);
	}

}
