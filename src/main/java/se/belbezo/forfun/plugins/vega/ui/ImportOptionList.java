/*
 * Pairs a material with its list of import options; the list is stored as given, with no copy, and
 * getOptions returns that same list.
 */
package se.belbezo.forfun.plugins.vega.ui;

import java.util.List;

import se.belbezo.facilialib.domain.common.IMaterial;

/**
 * One material's import options, replaced as a whole when the selection changes.
 */
public class ImportOptionList {

	private final IMaterial material;
	private final List<ImportOption> options;

	public ImportOptionList(IMaterial material, List<ImportOption> options) {
		this.material = material;
		this.options = options;
	}

	public List<ImportOption> getOptions() {
		return options;
	}

}
