// Stand-in for VEGA's QSAR service: estimates log Kow from SMILES atom counts, then log BCF from it, and writes a report.
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VegaService
{
	// Atom fragment constants for log Kow (aromatic values where the atom is usually aromatic).
	private static final Map<String, Double> FRAGMENTS = Map.of("C", 0.294, "Cl", 0.645, "Br", 0.89, "I", 1.14, "F", 0.2, "O", -1.0, "N", -0.9, "S", 0.4, "H", 0.0);
	private static final double CONSTANT = 0.229;
	private static final Pattern ATOM = Pattern.compile("Cl|Br|[A-Z]|[a-z]");

	/**
	 * Answers the model's prediction for the molecule as XML; for a model other than BCF, an error.
	 */
	public String run(String smiles, String model) throws IOException
	{
		if (!"BCF".equals(model))
			return "<result><model><name>" + model + "</name></model><molecule>" + smiles + "</molecule><error>Unknown model: " + model + "</error></result>";
		Map<String, Integer> counts = new TreeMap<>();
		int known = 0;
		int atoms = 0;
		double logKow = CONSTANT;
		Matcher m = ATOM.matcher(smiles);
		while (m.find())
		{
			// Lower case letters are aromatic atoms, other letters unknown to the fragment table.
			String atom = m.group().length() == 1 ? m.group().toUpperCase() : m.group();
			counts.merge(atom, 1, Integer::sum);
			atoms++;
			if (FRAGMENTS.containsKey(atom))
			{
				known++;
				logKow += FRAGMENTS.get(atom);
			}
		}
		// Veith's regression of fish BCF on Kow.
		double logBcf = 0.85 * logKow - 0.70;
		// This stub's ADI measures only fragment coverage (3 of 4 atoms matched gives 0.75),
		// unlike VEGA, whose index combines similarity to training-set molecules with how
		// accurately those neighbours are predicted.
		double adi = atoms == 0 ? 0 : (double) known / atoms;
		File report = File.createTempFile("vega-bcf-", ".txt");
		Files.writeString(report.toPath(), "VEGA stand-in report\nSMILES: " + smiles + "\nAtoms: " + counts + "\nlog Kow = " + logKow + "\nlog BCF = 0.85 log Kow - 0.70 = "
				+ logBcf + "\nADI (share of atoms with a fragment constant) = " + adi + "\n");
		return "<result><model><name>BCF (fragment estimate)</name><description>log BCF from log Kow, estimated from atom fragment counts</description></model>"
				+ "<molecule>" + smiles + "</molecule><parameter>BCF</parameter><modelPrediction>" + logBcf + "</modelPrediction><applicabilityDomainIndex>" + adi
				+ "</applicabilityDomainIndex><applicabilityDomainIndexName>ADI</applicabilityDomainIndexName><reportURI>" + report.toURI() + "</reportURI></result>";
	}
}
