/*
 * Tests VEGA rules on a data model built in memory, without the window: which parameters get a
 * QSAR model type, and how VegaDialogModel lists each material's options, replaces a selection and
 * writes selected values on commit. Materials A and B are indexed by a list named Organic, and
 * each parameter is made over a list with one tag.
 */
package se.belbezo.forfun.plugins.vega;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import se.belbezo.ecolego.domain.EcolegoIndexList;
import se.belbezo.ecolego.domain.EcolegoParameter;
import se.belbezo.ecolego.domain.ParameterEntry;
import se.belbezo.ecolego.domain.model.DataModel;
import se.belbezo.ecolego.domain.util.PropertyHelper;
import se.belbezo.ecolego.util.TestUtil;
import se.belbezo.facilialib.domain.common.IIndex;
import se.belbezo.facilialib.domain.common.IMaterial;
import se.belbezo.forfun.plugins.vega.client.ModelInfo;
import se.belbezo.forfun.plugins.vega.client.VegaResult;
import se.belbezo.forfun.plugins.vega.client.VegaUtil;
import se.belbezo.forfun.plugins.vega.ui.ImportOption;
import se.belbezo.forfun.plugins.vega.ui.VegaDialogModel;

class VegaRulesTest {

	private final DataModel model = new DataModel();
	private final IMaterial a = TestUtil.createMaterial(model, "A");
	private final IMaterial b = TestUtil.createMaterial(model, "B");
	private final EcolegoIndexList organic = TestUtil.createIndexList(model, "Organic", "A", "B");

	/**
	 * The parameter is named P followed by the tag, and the tag is looked up through the
	 * annotation model and added.
	 */
	private EcolegoParameter parameter(EcolegoIndexList list, String tag) {
		EcolegoParameter p = TestUtil.createParameter(model, null, "P" + tag, list);
		p.addTag(model.getAnnotationModel().getTag(tag));
		return p;
	}

	/**
	 * QSAR:BCF on the Organic list gives BCF; the same tag on a list named Metal, or the tag Fish
	 * on Organic, gives null.
	 */
	@Test
	void modelTypeNeedsTheOrganicListAndAQsarTag() {
		assertEquals("BCF", VegaUtil.getQSARModelType(parameter(organic, "QSAR:BCF")));
		assertNull(VegaUtil.getQSARModelType(parameter(TestUtil.createIndexList(model, "Metal", "A"), "QSAR:BCF")));
		assertNull(VegaUtil.getQSARModelType(parameter(organic, "Fish")));
	}

	@Test
	void selectingAnOptionReplacesTheSelectionAndCommitWritesIt() {
		EcolegoParameter p = parameter(organic, "QSAR:BCF");
		IIndex indexA = (IIndex) organic.getByName("A");
		// A gets a current value of 2.0 while B has none, so the two start from different options.
		ParameterEntry current = new ParameterEntry();
		current.setValue(2.0);
		p.put(current, indexA);
		// A gets prediction 3.0 and no experimental value; B gets prediction 4.0 and experimental
		// 5.0.
		VegaDialogModel dialogModel = new VegaDialogModel(p, Map.of(a, result(3.0, null), b, result(4.0, 5.0)));
		List<Object> events = new ArrayList<>();
		dialogModel.addPropertyChangeListener(VegaDialogModel.PROPERTY_IMPORT_OPTIONS, events::add);

		assertEquals(List.of(a, b), dialogModel.getMaterials());
		// A starts on its current value 2.0, and commit keeps that, since only B's selection
		// changes.
		assertEquals(2.0, dialogModel.getSelectedValue(a));
		// B has three options; picking index 1 leaves it the only one selected, and commit then
		// writes 5.0, B's experimental value.
		dialogModel.selectImportOption(b, dialogModel.getImportOptions(b).get(1));
		assertEquals(List.of(false, true, false), dialogModel.getImportOptions(b).stream().map(ImportOption::isSelected).toList());
		// One property change event for the whole replacement, not one per option.
		assertEquals(1, events.size());

		dialogModel.commit();
		assertEquals(2.0, PropertyHelper.getValue(p, indexA));
		assertEquals(5.0, PropertyHelper.getValue(p, (IIndex) organic.getByName("B")));
	}

	private static VegaResult result(Double prediction, Double experimental) {
		ModelInfo info = new ModelInfo();
		info.setName("BCF");
		VegaResult result = new VegaResult();
		result.setModel(info);
		result.setModelPrediction(prediction);
		result.setExperimentalValue(experimental);
		return result;
	}
}
