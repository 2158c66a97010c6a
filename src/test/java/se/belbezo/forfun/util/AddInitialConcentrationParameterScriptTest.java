/*
 * Runs the script through the run-script action on the all_organics model, with the dialog
 * answered by the script's full class name. It then checks that each lookup table keeps its unit
 * and holds only the point 0.0:0.0, under the empty index key.
 */
package se.belbezo.forfun.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.belbezo.ecolego.domain.LookupTable;
import se.belbezo.ecolego.domain.model.DataModel;
import se.belbezo.facilialib.gui.workbench.ActionRepository;
import se.belbezo.forfun.TestSupport;

class AddInitialConcentrationParameterScriptTest {

	@Test
	void runScriptByNameLeavesEachLookupTableWithOneZeroPointAndItsUnit(@TempDir File dir) throws Exception {
		DataModel model = TestSupport.open("all_organics.eco", dir).getDataModel();

		// Set up before the action runs; it fills the option pane at child 0 with the full class
		// name and confirms with OK.
		TestSupport.whenDialogOpens(d -> {
			JOptionPane pane = (JOptionPane) d.getContentPane().getComponent(0);
			pane.setInputValue(AddInitialConcentrationParameterScript.class.getName());
			pane.setValue(JOptionPane.OK_OPTION);
		});
		TestSupport.onEdt(() -> {
			ActionRepository.get("run-script").actionPerformed(null);
			return null;
		});

		// The TreeMap only sorts the failure text; the map comparison ignores order.
		Map<String, String> tables = new TreeMap<>();
		for (LookupTable t : model.getFinder().getByType(LookupTable.class))
			tables.put(t.getName(), t.getEntries() + " " + t.getUnit());
		assertEquals(Map.of("Deposition", "{[]=0.0:0.0} mg/m2/d", "Infiltration", "{[]=0.0:0.0} m/d"), tables);
	}
}
