/*
 * Checks library handling end to end. LibraryUtil.main must empty the user library, refill it with
 * one file per subsystem of the metal and organic models, and pack them into
 * static-lib/library.ecl. Importing the organic Fish subsystem into the metals model through the
 * import-from-library action must leave C_prey and p_lipid with one entry per prey species, each
 * naming the matching group's term.
 */
package se.belbezo.forfun.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.zip.ZipFile;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.belbezo.ecolego.domain.Expression;
import se.belbezo.ecolego.domain.model.DataModel;
import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.io.EcolegoWorkspacePersistence;
import se.belbezo.ecolego.util.Util;
import se.belbezo.facilialib.domain.common.ISubSystem;
import se.belbezo.facilialib.gui.workbench.ActionRepository;
import se.belbezo.forfun.TestSupport;

class LibraryUtilTest {

	@Test
	void mainRefillsTheLibraryFromBothModelsAndExportsIt() throws Exception {
		File lib = EcolegoWorkspacePersistence.getUserLibraryDir();
		// A planted file in an extra folder; main must delete it, which shows the library is
		// cleared rather than added to.
		File stale = new File(lib, "Old/Gone.eco");
		stale.getParentFile().mkdirs();
		stale.createNewFile();

		LibraryUtil.main(new String[0]);

		assertFalse(stale.exists());
		// Two model types times twelve subsystems give the 24 entries the archive must hold.
		for (String type : List.of("Metal", "Organic"))
			for (String entry : List.of("Environment/Atmosphere", "Environment/Soil", "Environment/Freshwater", "Biota/Fish", "Biota/Fruit",
					"Biota/Grain", "Biota/Grass", "Biota/Cow", "Biota/Leaf", "Biota/Potato", "Biota/Root", "Body/Body"))
				assertTrue(new File(lib, type + "/" + entry + ".eco").isFile(), type + "/" + entry);
		try (ZipFile zip = new ZipFile("static-lib/library.ecl")) {
			assertEquals(24, zip.size());
			// The organic fish file must carry the per-species concentration term.
			assertTrue(new String(zip.getInputStream(zip.getEntry("Organic/Biota/Fish.eco")).readAllBytes()).contains("C_fish[Cod]"));
		}
	}

	@Test
	void importingOrganicFishIntoTheMetalsModelRebuildsItsDiet(@TempDir File dir) throws Exception {
		EcolegoProject organics = EcolegoWorkspacePersistence.read(new File("models/all_organics.eco"));
		// Stores the organic Fish subsystem in the temporary folder, which the file chooser below
		// then points at as Fish.eco.
		Util.addSubSystemToLibrary(dir, (ISubSystem) organics.getDataModel().getFinder().getById("Fish"), organics);
		DataModel model = TestSupport.open("all_metals.eco", dir).getDataModel();

		TestSupport.whenDialogOpens(d -> {
			JFileChooser chooser = (JFileChooser) d.getContentPane().getComponent(0);
			chooser.setSelectedFile(new File(dir, "Fish.eco"));
			chooser.approveSelection();
		});
		TestSupport.onEdt(() -> {
			ActionRepository.get("import-from-library").actionPerformed(null);
			return null;
		});

		ISubSystem fish = (ISubSystem) model.getFinder().getById("Fish");
		// Each species maps to its own group's term, for example Mussel to C_invertebrate[Mussel],
		// not to C_fish.
		assertEquals("{[Cod]=C_fish[Cod], [Herring]=C_fish[Herring], [Mussel]=C_invertebrate[Mussel], [Diatom]=C_phytoplankton[Diatom]}",
				((Expression) model.getFinder().getByName(fish, "C_prey")).getEntries().toString());
		assertEquals("{[Cod]=p_lipid_fish[Cod], [Herring]=p_lipid_fish[Herring], [Mussel]=p_lipid_invertebrate[Mussel], [Diatom]=p_lipid_phytoplankton[Diatom]}",
				((Expression) model.getFinder().getByName(fish, "p_lipid")).getEntries().toString());
	}
}
