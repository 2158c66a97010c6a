/*
 * Holds the name and description of the model behind a VegaResult as a plain mutable bean; both
 * stay null until set.
 */
package se.belbezo.forfun.plugins.vega.client;

/**
 * The QSAR model that gave a VegaResult, filled by XmlMapper from the "model" element.
 */
public class ModelInfo {

	private String name;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
