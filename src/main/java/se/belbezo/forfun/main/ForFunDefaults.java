package se.belbezo.forfun.main;

import java.awt.Color;

import javax.swing.UIManager;

import se.belbezo.facilialib.resources.Resources;
import se.belbezo.player.main.PlayerDefaults;

public class ForFunDefaults extends PlayerDefaults
{
	/**
	 * Passes a new instance to the inherited install, so the overrides in this class are the ones
	 * used.
	 */
	public static void install()
	{
		install(new ForFunDefaults());
	}

	@Override
	public void setApplicationInfo()
	{
		Resources.setApplicationPrefix("forfun_prefs");
		Resources.setPackagePrefix("se.belbezo.forfun");
		Resources.setDefaultBundlePath("se.belbezo.forfun.resources.DefaultsBundle");

		String[] availableLocales = new String[] { "en", "ru", "es" };
		Resources.setAvailableLocales(availableLocales);

		setApplicationName();
	}

	@Override
	protected void setUIDefaults()
	{
		super.setUIDefaults();

		// These keys are put after super.setUIDefaults(), so they replace any value the
		// superclass puts for the same keys.
		UIManager.put("TabbedPane.contentOpaque", false);
		UIManager.put("SplitPaneDivider.background", Color.WHITE);
	}
}
