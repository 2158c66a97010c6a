/*
 * Plain Jackson bean holding one VEGA prediction, read from XML whose root element is named
 * "result". The bean carries the model used, the molecule, the experimental and predicted values,
 * the applicability domain index and its name, a report location and an error text.
 */
package se.belbezo.forfun.plugins.vega.client;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.net.URI;

@JsonRootName("result")
public class VegaResult {

	/**
	 * Read by VegaDialogModel for the source name and description of the predicted option.
	 */
	private ModelInfo model;
	private String molecule;
	private String parameter;
	/**
	 * Boxed Doubles stay null when VEGA returns no value, for example when no experimental value
	 * is known.
	 */
	private Double experimentalValue;
	private Double modelPrediction;
	/**
	 * Formatted together with its name into the ADI column text.
	 */
	private Double applicabilityDomainIndex;
	private String applicabilityDomainIndexName;
	/**
	 * Opened by VegaDialogModel.showReport as a local file, so it is expected to be a file: URI.
	 */
	private URI reportURI;
	/**
	 * Error text from the service; it is only shown by toString and is not read anywhere else
	 * here.
	 */
	private String error;

	public ModelInfo getModel() {
		return model;
	}

	public void setModel(ModelInfo model) {
		this.model = model;
	}

	public String getMolecule() {
		return molecule;
	}

	public void setMolecule(String molecule) {
		this.molecule = molecule;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public Double getExperimentalValue() {
		return experimentalValue;
	}

	public void setExperimentalValue(Double experimentalValue) {
		this.experimentalValue = experimentalValue;
	}

	public Double getModelPrediction() {
		return modelPrediction;
	}

	public void setModelPrediction(Double modelPrediction) {
		this.modelPrediction = modelPrediction;
	}

	public Double getApplicabilityDomainIndex() {
		return applicabilityDomainIndex;
	}

	public void setApplicabilityDomainIndex(Double applicabilityDomainIndex) {
		this.applicabilityDomainIndex = applicabilityDomainIndex;
	}

	public String getApplicabilityDomainIndexName() {
		return applicabilityDomainIndexName;
	}

	public void setApplicabilityDomainIndexName(String applicabilityDomainIndexName) {
		this.applicabilityDomainIndexName = applicabilityDomainIndexName;
	}

	public URI getReportURI() {
		return reportURI;
	}

	public void setReportURI(URI reportURI) {
		this.reportURI = reportURI;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	@Override
	public String toString() {
		// Prints only the model's name, and prints null when no model is set, so toString works on
		// partly filled results.
		return "VegaResult[model=" + (model == null ? null : model.getName()) + ", molecule=" + molecule + ", parameter=" + parameter + ", experimentalValue=" + experimentalValue
				+ ", modelPrediction=" + modelPrediction + ", applicabilityDomainIndex=" + applicabilityDomainIndex + " " + applicabilityDomainIndexName + ", reportURI=" + reportURI + ", error=" + error + "]";
	}
	
}
