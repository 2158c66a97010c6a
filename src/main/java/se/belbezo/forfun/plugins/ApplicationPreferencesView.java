/*
 * A preferences page for an external program: the user picks its install folder, the page saves
 * that folder under the given preference key, and it offers a button that starts the program and a
 * link to its home page. readValues loads the folder, with defaultPath as the fallback,
 * storeValues writes it back, and revertToDefaults shows the default file. Each change of the
 * browse panel's "file" property runs handlePathChanged. That method enables the open action and
 * clears the error icon only when the exe exists inside the chosen folder.
 */
package se.belbezo.forfun.plugins;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URI;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import org.jdesktop.swingx.JXHyperlink;

import se.belbezo.ecolego.util.GUIUtil;
import se.belbezo.facilialib.gui.component.AbstractPanel;
import se.belbezo.facilialib.gui.component.BrowsePanel;
import se.belbezo.facilialib.gui.component.ComponentFactory;
import se.belbezo.facilialib.gui.component.Labels;
import se.belbezo.facilialib.gui.util.FileChooserUtil;
import se.belbezo.facilialib.gui.workbench.preferences.PreferencesNodeView;
import se.belbezo.facilialib.resources.Resources;

public class ApplicationPreferencesView extends AbstractPanel implements PreferencesNodeView
{

	private static final String ACTION_OPEN = "open-application";
	private static final String ACTION_OPEN_LINK = "open-link";

	private final String homePageURI;
	private final String pathPreference;
	private final String defaultPath;
	private final String exe;
	
	private BrowsePanel appDirTF;
	private JLabel pathL;

	public ApplicationPreferencesView(String pathPreference, String exe, String defaultPath, String homePageURI)
	{
		this.pathPreference = pathPreference;
		this.exe = exe;
		this.defaultPath = defaultPath;
		this.homePageURI = homePageURI;
		
		// createActions ran before homePageURI was assigned, so the link action is made again now.
		getActionMap().put(ACTION_OPEN_LINK, new OpenLinkAction(homePageURI));
	}

	@Override
	protected void createActions()
	{
		// The method reference is called at click time, so the action starts whatever folder is
		// shown when it is clicked, not the one at construction.
		getActionMap().put(ACTION_OPEN, new OpenApplicationAction("Test", null, this::getApplicationFile));
		getActionMap().put(ACTION_OPEN_LINK, new OpenLinkAction(homePageURI));
	}

	@Override
	protected void createComponents()
	{
		appDirTF = ComponentFactory.createBrowsePanel(new FileFilter[] { FileChooserUtil.DIRECTORY_FILE_FILTER });
		appDirTF.setAcceptDirectoriesOnly(true);
		// The listener keeps the open action's enabled state and the label's error icon in step
		// with the folder; nothing updates them until this property fires.
		appDirTF.addPropertyChangeListener("file", evt -> {
			handlePathChanged((File) evt.getNewValue());
		});

		pathL = ComponentFactory.createLabel(Labels.PATH);
	}

	@Override
	public void readValues()
	{
		
		// When the preference has never been stored, defaultPath is used instead.
		File dir = Resources.getFilePreference(pathPreference, new File(defaultPath));
		
		appDirTF.setFile(dir);
	}

	@Override
	public void storeValues()
	{
		File dir = appDirTF.getFile();
		Resources.putFilePreference(pathPreference, dir);

	}

	@Override
	public void revertToDefaults()
	{
		
		// This only changes what is shown; the preference itself changes only when storeValues is
		// called.
		File dir = Resources.getDefaultFile(pathPreference);
		appDirTF.setFile(dir);
	}

	@Override
	public JPanel buildPanel()
	{
		return createView();
	}

	@Override
	protected JPanel createView()
	{
		FormLayout layout = new FormLayout("right:max(40dlu;pref), 3dlu, max(100dlu;pref), " + "3dlu, pref", "");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.setDefaultDialogBorder();

		builder.appendSeparator("Installation dir");

		AbstractButton openB = ComponentFactory.createButton(getActionMap().get(ACTION_OPEN));
		builder.append(pathL, appDirTF, openB);
		builder.nextLine();


		builder.append("Homepage", new JXHyperlink(getActionMap().get(ACTION_OPEN_LINK)));

		return builder.getPanel();
	}

	public static class OpenLinkAction extends AbstractAction
	{
		private String path;

		public OpenLinkAction(String path)
		{
			super(path);
			this.path = path;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			try
			{
				// A malformed URI string or a platform without browse support throws, and the
				// catch below only prints the trace.
				Desktop.getDesktop().browse(URI.create(path));
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		}
	};

	private void handlePathChanged(File newFile)
	{
		// The check passes only when a folder is set and folder/exe exists; for example, folder
		// C:\Tools with exe run.bat needs C:\Tools\run.bat to exist.
		boolean ok = getApplicationFile() != null;
		getActionMap().get(ACTION_OPEN).setEnabled(ok);

		pathL.setIcon(ok ? null : GUIUtil.getErrorIcon());
	}

	private File getApplicationFile()
	{
		File folder = appDirTF.getFile();
		if (folder != null)
		{
			File file = new File(folder, exe);
			// A missing file gives null, not a File object, so callers only need a null check.
			return file.exists() ? file : null;
		}
		return null;
	}

}
