/*
 * Represents one candidate value for a material as an immutable object made through Builder.
 * select and deselect copy every field through toBuilder and change only the selected flag, so a
 * caller swaps in a new option rather than editing one. The value may be null, and
 * isReportAvailable tells whether a report URI came with the option.
 */
package se.belbezo.forfun.plugins.vega.ui;

import java.net.URI;

/**
 * One value the user can choose for a material. Immutable: select and deselect give copies.
 */
public class ImportOption {

	public enum Type {
		CURRENT_VALUE, EXPERIMENTAL_VALUE, MODEL_PREDICTED_VALUE
	}

	private final boolean selected;
	private final Double value;
	private final Type type;
	private final String source;
	private final String description;
	private final String adIndex;
	private final URI reportURI;

	private ImportOption(Builder builder) {
		selected = builder.selected;
		value = builder.value;
		type = builder.type;
		source = builder.source;
		description = builder.description;
		adIndex = builder.adIndex;
		reportURI = builder.reportURI;
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Every field must be copied here; a field left out would be lost whenever an option is
	 * selected or deselected.
	 */
	private Builder toBuilder() {
		return builder().selected(selected).value(value).type(type).source(source).description(description).adIndex(adIndex).reportURI(reportURI);
	}

	public ImportOption select() {
		return toBuilder().selected(true).build();
	}

	public ImportOption deselect() {
		return toBuilder().selected(false).build();
	}

	public boolean isSelected() {
		return selected;
	}

	public Double getValue() {
		return value;
	}

	public String getSource() {
		return source;
	}

	public String getDescription() {
		return description;
	}

	public String getAdIndex() {
		return adIndex;
	}

	public URI getReportURI() {
		return reportURI;
	}

	public boolean isReportAvailable() {
		return reportURI != null;
	}

	public static class Builder {

		/**
		 * Builder fields start as false and null, so an option built with no calls is unselected
		 * and has no value, type or report.
		 */
		private boolean selected;
		private Double value;
		private Type type;
		private String source;
		private String description;
		private String adIndex;
		private URI reportURI;

		public Builder selected(boolean selected) {
			this.selected = selected;
			return this;
		}

		public Builder value(Double value) {
			this.value = value;
			return this;
		}

		public Builder type(Type type) {
			this.type = type;
			return this;
		}

		public Builder source(String source) {
			this.source = source;
			return this;
		}

		public Builder description(String description) {
			this.description = description;
			return this;
		}

		public Builder adIndex(String adIndex) {
			this.adIndex = adIndex;
			return this;
		}

		public Builder reportURI(URI reportURI) {
			this.reportURI = reportURI;
			return this;
		}

		public ImportOption build() {
			return new ImportOption(this);
		}
	}
}
