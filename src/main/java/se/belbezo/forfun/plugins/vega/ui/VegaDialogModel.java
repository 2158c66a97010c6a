/*
 * Holds, for each material, the list of values the user may import into a parameter. Each list
 * offers the parameter's current value, VEGA's experimental value and VEGA's model prediction. The
 * first option starts selected. selectImportOption swaps in a new list with exactly one selected
 * option and fires "import-options", which the presenter listens to. commit writes each material's
 * selected value into the parameter entry whose index in the first index list has that material's
 * name.
 */
package se.belbezo.forfun.plugins.vega.ui;

import com.google.common.collect.ImmutableList;

import java.awt.Desktop;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import se.belbezo.ecolego.domain.EcolegoParameter;
import se.belbezo.ecolego.domain.ParameterEntry;
import se.belbezo.ecolego.domain.util.PropertyHelper;
import se.belbezo.facilialib.domain.common.IIndex;
import se.belbezo.facilialib.domain.common.IMaterial;
import se.belbezo.forfun.plugins.vega.client.VegaResult;

public class VegaDialogModel {

	/**
	 * Property name fired by setImportOptions.
	 */
	public static final String PROPERTY_IMPORT_OPTIONS = "import-options";

	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	
	private EcolegoParameter parameter;
	/**
	 * Keyed by material; each selection change replaces the list object rather than editing it.
	 */
	private Map<IMaterial, ImportOptionList> importOptions;
	/**
	 * Sorted once in the constructor. sorted() needs IMaterial to be Comparable, or it throws
	 * ClassCastException.
	 */
	private List<IMaterial> materials;
	
	public VegaDialogModel(EcolegoParameter parameter, Map<IMaterial, VegaResult> results) {
		this.parameter = parameter;
		importOptions = new HashMap<>();
		
		for ( IMaterial material : results.keySet() ) {
			VegaResult result = results.get(material);
			
			List<ImportOption> options = new ArrayList<>();
			
			// Looked up by the material's name in the parameter's first index list, the same
			// lookup that commit uses.
			Double currentValue = getCurrentValue(parameter, material);
			// Only this option starts selected, so until the user picks another, commit writes
			// back the unchanged current value.
			options.add(ImportOption.builder()
					.selected(true)
					.value(currentValue)
					.type(ImportOption.Type.CURRENT_VALUE)
					.source("Current value")
					.description("The current value assigned to the parameter")
					.build());
			
			options.add(ImportOption.builder()
					.selected(false)
					.value(result.getExperimentalValue())
					.type(ImportOption.Type.EXPERIMENTAL_VALUE)
					.source("Experimental value")
					.description("An experimental value was found in the VEGA database")
					.build());

			// The predicted option's source and description come from the model info, and its ADI
			// text uses two decimals: 0.8765 with name "ADI" gives "0.88 ADI".
			options.add(ImportOption.builder()
					.selected(false)
					.value(result.getModelPrediction())
					.type(ImportOption.Type.MODEL_PREDICTED_VALUE)
					.source(result.getModel().getName())
					.description(result.getModel().getDescription())
					.adIndex(String.format("%.2f %s", result.getApplicabilityDomainIndex(), result.getApplicabilityDomainIndexName()))
					.reportURI(result.getReportURI())
					.build());
			
			importOptions.put(material, new ImportOptionList(material, options));
		}

		materials = importOptions.keySet().stream().sorted().collect(Collectors.toList());
	}

	/**
	 * Processes every material, not only the one shown. A missing entry is created and put under
	 * the index before its value is set, so the selected value may be null when the chosen option
	 * had no value.
	 */
	public void commit() {
		for ( IMaterial material : importOptions.keySet() ) {			
			IIndex index = (IIndex) parameter.getIndexList(0).getByName(material.getName());
			ParameterEntry entry = (ParameterEntry) parameter.get(index);
			
			if ( entry == null ) {
				entry = new ParameterEntry();
				parameter.put(entry, index);
			}
			
			entry.setValue(getSelectedValue(material));
		}
	}
	
	/**
	 * Returns the first selected option's value. This is null when nothing is selected or when the
	 * selected option carries no value.
	 */
	public Double getSelectedValue(IMaterial material) {
		for ( ImportOption option : getImportOptions(material) ) {
			if ( option.isSelected() ) {
				return option.getValue();
			}
		}
		
		return null;
	}

	/**
	 * The material must be a key of importOptions; only a null options list inside an existing
	 * entry falls back to the empty list.
	 */
	public List<ImportOption> getImportOptions(IMaterial material) {
		List<ImportOption> options = importOptions.get(material).getOptions();

		if ( options != null ) {
			return options;
		}
		
		return ImmutableList.of();
	}
	
	public List<IMaterial> getMaterials() {
		return materials;
	}

	/**
	 * Rebuilds the list in its original order, putting select() of the matching option and
	 * deselect() of every other into a new immutable list, so one row is always selected.
	 */
	public void selectImportOption(IMaterial material, ImportOption toSelect) {
		ImmutableList.Builder<ImportOption> builder = ImmutableList.<ImportOption>builder();
		List<ImportOption> current = getImportOptions(material); 
		
		for ( ImportOption option : current ) {
			if ( toSelect.equals(option) ) {
				builder.add(toSelect.select());
			}
			else {
				builder.add(option.deselect());
			}
		}
		
		setImportOptions(material, builder.build());
		
	}

	/**
	 * PropertyChangeSupport does not fire when old and new are equal and non-null, so listeners
	 * only hear of changes.
	 */
	private void setImportOptions(IMaterial material, List<ImportOption> options) {
		ImportOptionList old = importOptions.get(material);
		ImportOptionList newValue = new ImportOptionList(material, options);
		
		importOptions.put(material, newValue);
		support.firePropertyChange(PROPERTY_IMPORT_OPTIONS, old, newValue);
	}
	
	private Double getCurrentValue(EcolegoParameter parameter, IMaterial material) {
		IIndex index = (IIndex) parameter.getIndexList(0).getByName(material.getName());
		return PropertyHelper.getValue(parameter, index);
	}

	/**
	 * A null report URI does nothing. new File(URI) throws IllegalArgumentException for any URI
	 * that is not a file: URI.
	 */
	public void showReport(ImportOption option) throws IOException {
		URI uri = option.getReportURI();
		
		if ( uri != null ) {
			Desktop.getDesktop().open(new File(uri));
		}
	}

	public void release() {}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
	
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		support.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		support.removePropertyChangeListener(propertyName, listener);
	}

}
