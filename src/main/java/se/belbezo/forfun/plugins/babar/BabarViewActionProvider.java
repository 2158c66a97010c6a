/*
 * Offers a BABAR launch action only in the player-parameter view, and only when run.bat exists in
 * the folder stored under babar.path, or in the default folder when no folder is stored. Each call
 * builds a new action with the logo icon.
 */
package se.belbezo.forfun.plugins.babar;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;

import se.belbezo.facilialib.gui.workbench.IViewActionProvider;
import se.belbezo.facilialib.resources.Resources;
import se.belbezo.forfun.plugins.OpenApplicationAction;

public class BabarViewActionProvider implements IViewActionProvider
{
	private final String APPLICATION_PREFERENCE = "babar.path";
	private final String APPLICATION_EXE = "run.bat";
	private final String APPLICATION_DEFAULT_PATH = "C:\\Program Files (x86)\\Babar 2";

	@Override
	public List<Action> getActions(String viewId)
	{
		if ("player-parameter".equals(viewId) && isInstalled())
		{
			Icon icon = Resources.getImageIcon("se/belbezo/forfun/resources/plugins/babar/logo16.png");
			// The action resolves the file again on each click, so a folder changed in preferences
			// after this call is still used.
			return Arrays.asList(new OpenApplicationAction("BABAR", icon, this::getApplicationFile));
		}
		return Collections.emptyList();
	}

	private boolean isInstalled()
	{
		File applicationFile = getApplicationFile();
		return applicationFile != null && applicationFile.exists();
	}

	private File getApplicationFile()
	{
		File defaultfile = new File(APPLICATION_DEFAULT_PATH);
		
		// The preference is read on each call, so getActions follows the current setting and is
		// not cached.
		File folder = Resources.getFilePreference(APPLICATION_PREFERENCE, defaultfile);
		
		if (folder != null)
		{
			File file = new File(folder, APPLICATION_EXE);
			return file.exists() ? file : null;
		}
		return null;
	}

}
