// Stand-in for the host framework: labels.
package se.belbezo.ecolego.ui.component;

public class EcolegoLabels
{
	public static final String INFORMATION = "Information";
	public static final String SCENARIO = "Scenario";
}
