// Stand-in for the host framework: the host's actions on projects and its main window.
package se.belbezo.ecolego.ui.workbench;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import se.belbezo.ecolego.domain.SubSystem;
import se.belbezo.ecolego.domain.model.DataModel;
import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.io.EcolegoWorkspacePersistence;
import se.belbezo.ecolego.scripts.AbstractEcolegoScript;
import se.belbezo.facilialib.gui.util.dialogs.Dialogs;
import se.belbezo.facilialib.gui.workbench.ActionRepository;
import se.belbezo.facilialib.gui.workbench.IView;
import se.belbezo.facilialib.gui.workbench.Workbench;
import se.belbezo.facilialib.gui.workbench.preferences.PreferencesDialog;

public class EcolegoWorkbench
{
	private static final String[] RESULT_ACTIONS = { "create-time-chart", "create-scatter-chart", "create-histogram", "create-tornado-chart",
			"create-correlation-time-chart", "create-correlation-pie-chart", "create-morris-chart", "create-time-table", "create-index-table",
			"create-compare-table", "create-statistics-table", "create-correlation-table", "create-raw-data-table",
			"create-correlation-overview-table", "export-archive", "import-archive" };
	private static final String[] MENU = { "new-project", "open-project", "save-project", "save-as-project", "save-assessment", null, "import-from-library", "run-script", null,
			"show-preferences" };

	public static EcolegoSelectionManager getSelectionManager()
	{
		return (EcolegoSelectionManager) Workbench.getSelectionManager();
	}

	public static void init()
	{
		Workbench.setSelectionManager(new EcolegoSelectionManager());
		register("new-project", "New", () -> getSelectionManager().setSelectedProject(new EcolegoProject(new DataModel(), null)));
		register("open-project", "Open...", () -> {
			File file = chooseFile(new File("models"), false);
			if (file != null)
				openProject(file);
		});
		register("save-project", "Save", () -> {
			EcolegoProject project = getSelectionManager().getSelectedProject();
			if (project != null && project.getFile() == null)
				ActionRepository.get("save-as-project").actionPerformed(null);
			else if (project != null)
				EcolegoWorkspacePersistence.write(project, project.getFile());
		});
		register("save-as-project", "Save as...", () -> {
			EcolegoProject project = getSelectionManager().getSelectedProject();
			File file = project == null ? null : chooseFile(new File("models"), true);
			if (file != null)
			{
				project.setFile(file);
				EcolegoWorkspacePersistence.write(project, file);
			}
		});
		// An assessment is a copy of the project in another file; the project keeps its own file.
		register("save-assessment", "Save assessment...", () -> {
			EcolegoProject project = getSelectionManager().getSelectedProject();
			File file = project == null ? null : chooseFile(new File("models"), true);
			if (file != null)
				EcolegoWorkspacePersistence.write(project, file);
		});
		register("import-from-library", "Import from library...", () -> {
			File file = chooseFile(EcolegoWorkspacePersistence.getUserLibraryDir(), false);
			if (file != null)
				importFromLibrary(file);
		});
		register("run-script", "Run script...", () -> {
			String name = JOptionPane.showInputDialog(Workbench.getFrame(), "Script class name:", "Run script", JOptionPane.QUESTION_MESSAGE);
			if (name != null && !name.isBlank())
				runScript(name.trim());
		});
		register("show-preferences", "Preferences...", () -> new PreferencesDialog().showDialog());
		for (String key : RESULT_ACTIONS)
		{
			String name = Character.toUpperCase(key.charAt(0)) + key.substring(1).replace('-', ' ');
			register(key, name, () -> tell(name, key.endsWith("archive") ? Workbench.getSelectionManager().getSelectedObjects() : getSelectionManager().getSelectedOutputReference()));
		}
	}

	/**
	 * What a stand-in action says: what it was asked to do, on which selection.
	 */
	public static void tell(String name, Collection<?> selection)
	{
		String text = name + " of " + selection + ": charts, tables and archive files are not part of this build.";
		System.out.println(text);
		JOptionPane.showMessageDialog(Workbench.getFrame(), text, name, JOptionPane.INFORMATION_MESSAGE);
	}

	public interface Task
	{
		void run() throws Exception;
	}

	/**
	 * Registers an action that shows any failure of its task.
	 */
	public static void register(String key, String name, Task task)
	{
		ActionRepository.register(key, new AbstractAction(name)
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					task.run();
				}
				catch (Exception ex)
				{
					Dialogs.exception(name, ex);
				}
			}
		});
	}

	public static EcolegoProject openProject(File file) throws Exception
	{
		EcolegoProject project = EcolegoWorkspacePersistence.read(file);
		getSelectionManager().setSelectedProject(project);
		return project;
	}

	/**
	 * Reads a library entry into the selected project and stamps each subsystem read with the
	 * import date, which tells the model's listeners about the import.
	 */
	public static void importFromLibrary(File file) throws Exception
	{
		EcolegoProject project = getSelectionManager().getSelectedProject();
		if (project == null)
			throw new IllegalStateException("No project is open.");
		List<SubSystem> read = EcolegoWorkspacePersistence.read(file, project.getDataModel());
		Date now = new Date();
		read.forEach(s -> s.setLibraryImportedDate(now));
	}

	/**
	 * Runs a script, by its class name, on the selected project.
	 */
	public static void runScript(String className) throws Exception
	{
		Class.forName(className).asSubclass(AbstractEcolegoScript.class).getDeclaredConstructor().newInstance().launch();
	}

	private static File chooseFile(File dir, boolean save)
	{
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setFileFilter(new FileNameExtensionFilter("Projects (*.eco)", "eco"));
		int answer = save ? chooser.showSaveDialog(Workbench.getFrame()) : chooser.showOpenDialog(Workbench.getFrame());
		if (answer != JFileChooser.APPROVE_OPTION)
			return null;
		File file = chooser.getSelectedFile();
		return save && !file.getName().contains(".") ? new File(file.getPath() + ".eco") : file;
	}

	public static JFrame open(IView... views)
	{
		List<Action> menu = Arrays.stream(MENU).map(k -> k == null ? null : ActionRepository.get(k)).toList();
		return Workbench.open("File", menu, views);
	}
}
