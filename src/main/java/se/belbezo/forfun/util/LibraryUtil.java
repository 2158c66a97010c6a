/*
 * Builds the user library from two model projects and exports it as one library file. For each
 * type, the matching project under ./models is opened. Fixed subsystems, looked up by id, are then
 * copied into Environment, Biota and Body folders under a per-type directory. main runs the steps
 * in order: initialize, clear the old library, fill it, export.
 */
package se.belbezo.forfun.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import se.belbezo.ecolego.domain.model.DataObjectFinder;
import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.io.EcolegoWorkspacePersistence;
import se.belbezo.ecolego.main.Initializer;
import se.belbezo.ecolego.util.Util;
import se.belbezo.facilialib.domain.common.ISubSystem;
import se.belbezo.facilialib.domain.workspace.Workspace;

public class LibraryUtil extends Util {

	/**
	 * Parallel to typeFiles: index i pairs a library folder name with its project file, so Metal
	 * is filled from all_metals.eco.
	 */
	private static final String[] types = { "Metal", "Organic" };
	private static final String[] typeFiles = { "all_metals.eco", "all_organics.eco" };

	/**
	 * Relative, so this path and libFile resolve against the working directory the program starts
	 * in.
	 */
	private static final String MODELS_HOME = "./models";

	private static final File libFile = new File("static-lib", "library.ecl");

	private static final Map<String, String> modelToPath = new HashMap<String, String>();

	

	public LibraryUtil() {
		super();
	}
	
	public void createLibraryFromAll() throws IOException {
		for ( int i = 0; i < types.length; i++ ) {
			File projectFile = new File(MODELS_HOME, typeFiles[i]);
			// Per-type library root, for example the user library directory plus Metal; the three
			// category folders are created under it.
			File file = new File(EcolegoWorkspacePersistence.getUserLibraryDir(), types[i]);
			EcolegoProject p = (EcolegoProject) Workspace.getWorkspace().openProject(projectFile);
			DataObjectFinder finder = p.getDataModel().getFinder();
			
			// Each id must name a subsystem in the opened project, because the found object is
			// cast straight to ISubSystem.
			addSubSystemToLibrary(new File(file, "Environment"),(ISubSystem) finder.getById("Atmosphere"), p);
			addSubSystemToLibrary(new File(file, "Environment"),(ISubSystem) finder.getById("Soil"), p);
			addSubSystemToLibrary(new File(file, "Environment"),(ISubSystem) finder.getById("Freshwater"), p);
			
			addSubSystemToLibrary(new File(file, "Biota"),(ISubSystem) finder.getById("Fish"), p);
			addSubSystemToLibrary(new File(file, "Biota"),(ISubSystem) finder.getById("Fruit"), p);
			addSubSystemToLibrary(new File(file, "Biota"),(ISubSystem) finder.getById("Grain"), p);
			addSubSystemToLibrary(new File(file, "Biota"),(ISubSystem) finder.getById("Grass"), p);
			addSubSystemToLibrary(new File(file, "Biota"),(ISubSystem) finder.getById("Cow"), p);
			addSubSystemToLibrary(new File(file, "Biota"),(ISubSystem) finder.getById("Leaf"), p);
			addSubSystemToLibrary(new File(file, "Biota"),(ISubSystem) finder.getById("Potato"), p);
			addSubSystemToLibrary(new File(file, "Biota"),(ISubSystem) finder.getById("Root"), p);
			
			addSubSystemToLibrary(new File(file, "Body"),(ISubSystem) finder.getById("Body"), p);
		}
		
	}
	
	public static void main(String[] args) throws Exception {
		// Initialization runs before any workspace or library call. The library is cleared before
		// it is filled, so the export holds only what this run adds.
		Initializer.init();

		LibraryUtil u = new LibraryUtil();
		clearLibrary();
		u.createLibraryFromAll();
		exportLibrary(libFile);
	}

}
