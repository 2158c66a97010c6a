// Stand-in for the host framework: images from the class path, preferences under the application prefix, defaults from its bundle.
package se.belbezo.facilialib.resources;

import java.io.File;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;

public class Resources
{
	// ForFun's prefix, so that starts which set none (its manual VEGA launches) read the preferences the program stores.
	private static String applicationPrefix = "forfun_prefs";
	private static String defaultBundlePath;

	public static void setApplicationPrefix(String prefix)
	{
		applicationPrefix = prefix;
	}

	/**
	 * Resources are found by their class-path paths, so the prefix is not needed here.
	 */
	public static void setPackagePrefix(String prefix)
	{
	}

	public static void setDefaultBundlePath(String path)
	{
		defaultBundlePath = path;
	}

	/**
	 * Only the default locale's texts exist here.
	 */
	public static void setAvailableLocales(String[] locales)
	{
	}

	public static ImageIcon getImageIcon(String path)
	{
		URL url = Resources.class.getClassLoader().getResource(path);
		return url == null ? null : new ImageIcon(url);
	}

	public static Preferences getPreferences()
	{
		return Preferences.userRoot().node(applicationPrefix);
	}

	public static File getFilePreference(String key, File defaultFile)
	{
		String path = getPreferences().get(key, null);
		return path == null ? defaultFile : new File(path);
	}

	public static void putFilePreference(String key, File file)
	{
		if (file == null)
			getPreferences().remove(key);
		else
			getPreferences().put(key, file.getPath());
		try
		{
			getPreferences().flush();
		}
		catch (BackingStoreException e)
		{
			log("Preferences not stored", e);
		}
	}

	/**
	 * The file that the defaults bundle gives the key, null when it gives none.
	 */
	public static File getDefaultFile(String key)
	{
		try
		{
			return new File(ResourceBundle.getBundle(defaultBundlePath).getString(key));
		}
		catch (MissingResourceException | NullPointerException e)
		{
			return null;
		}
	}

	public static void log(String message, Throwable t)
	{
		System.err.println(message);
		t.printStackTrace();
	}
}
