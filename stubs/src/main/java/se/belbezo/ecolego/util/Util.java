// Stand-in for the host framework: the selection, the open project and the user library.
package se.belbezo.ecolego.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import se.belbezo.ecolego.domain.SubSystem;
import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.io.EcolegoWorkspacePersistence;
import se.belbezo.ecolego.ui.workbench.EcolegoWorkbench;
import se.belbezo.facilialib.domain.common.ISubSystem;
import se.belbezo.facilialib.gui.workbench.Workbench;

public class Util
{
	protected Util()
	{
	}

	public static Collection<?> getObjects()
	{
		return Workbench.getSelectionManager().getSelectedObjects();
	}

	public static EcolegoProject getProject()
	{
		return EcolegoWorkbench.getSelectionManager().getSelectedProject();
	}

	/**
	 * Writes the subsystem, with the index lists and materials it needs, to dir/NAME.eco.
	 */
	public static void addSubSystemToLibrary(File dir, ISubSystem subSystem, EcolegoProject project) throws IOException
	{
		EcolegoWorkspacePersistence.writeSubSystem(new File(dir, subSystem.getName() + ".eco"), (SubSystem) subSystem, project.getDataModel());
	}

	public static void clearLibrary() throws IOException
	{
		Path dir = EcolegoWorkspacePersistence.getUserLibraryDir().toPath();
		if (Files.exists(dir))
			try (Stream<Path> paths = Files.walk(dir))
			{
				for (Path p : paths.sorted(Comparator.reverseOrder()).toList())
					Files.delete(p);
			}
	}

	/**
	 * Packs the library's files into one zip file, by their paths in the library.
	 */
	public static void exportLibrary(File file) throws IOException
	{
		Path dir = EcolegoWorkspacePersistence.getUserLibraryDir().toPath();
		file.getAbsoluteFile().getParentFile().mkdirs();
		List<Path> files;
		try (Stream<Path> paths = Files.walk(dir))
		{
			files = paths.filter(Files::isRegularFile).sorted().toList();
		}
		try (OutputStream out = Files.newOutputStream(file.toPath()); ZipOutputStream zip = new ZipOutputStream(out))
		{
			for (Path p : files)
			{
				zip.putNextEntry(new ZipEntry(dir.relativize(p).toString().replace(File.separatorChar, '/')));
				Files.copy(p, zip);
				zip.closeEntry();
			}
		}
	}
}
