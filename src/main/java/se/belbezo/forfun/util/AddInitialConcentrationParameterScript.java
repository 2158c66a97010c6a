/*
 * Resets every lookup table in the selected project to a single default entry holding the one pair
 * (0.0, 0.0), keeping each table's existing unit. Validation is turned off while the tables are
 * rebuilt and turned back on after the loop.
 */
package se.belbezo.forfun.util;

import java.util.List;

import se.belbezo.ecolego.domain.LookupTable;
import se.belbezo.ecolego.domain.LookupTableEntry;
import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.scripts.AbstractEcolegoScript;
import se.belbezo.facilialib.domain.common.IUnit;

public class AddInitialConcentrationParameterScript extends AbstractEcolegoScript {

	@Override
	public void launch() throws Exception {
		EcolegoProject p = getSelectedProject();
		List<LookupTable> list = p.getDataModel().getFinder().getByType(LookupTable.class);
		p.getDataModel().setValidationEnabled(false);
		for (LookupTable t : list) {
			// The unit is saved before clear() and set again afterwards, so each rebuilt table
			// keeps the unit it had.
			IUnit u = t.getUnit();
			t.clear();
			t.put(t.createDefaultEntry());
			((LookupTableEntry) t.get()).add(0.0, 0.0);
			t.setUnit(u);
		}
		p.getDataModel().setValidationEnabled(true);
	}

}
