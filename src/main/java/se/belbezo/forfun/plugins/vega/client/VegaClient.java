/*
 * Runs VEGA predictions by loading a class named "VegaService" through a URLClassLoader and
 * calling its run(String, String) method by reflection. The loader is built from every path under
 * the "lib" folder of the VEGA installation plus one plugin jar. connect() must run first, because
 * it fills the service and method fields that run uses. Each call passes a SMILES string and a
 * model name, gets back XML, and maps it onto a VegaResult with Jackson's XmlMapper. The batch run
 * does this for each material that has a SMILES property.
 */
package se.belbezo.forfun.plugins.vega.client;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import se.belbezo.ecolego.domain.EcolegoParameter;
import se.belbezo.facilialib.domain.common.IMaterial;
import se.belbezo.facilialib.gui.util.IProgressSupport;
import se.belbezo.facilialib.resources.Resources;

public class VegaClient {

	/**
	 * Reflective handle to the service's run(String, String); it stays null until connect
	 * succeeds.
	 */
	private Method method;
	private Object service;
	
	public void connect() throws Exception {
		ClassLoader loader = createClassLoader();
		service = loader.loadClass("VegaService").newInstance();
		method = service.getClass().getMethod("run", String.class, String.class);
	}

	/**
	 * Returns null fields for any element missing from the XML. Reflection failures surface as
	 * InvocationTargetException or IllegalAccessException.
	 */
	VegaResult run(String smiles, String model) throws JsonParseException, JsonMappingException, IOException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		String xml = (String) method.invoke(service, smiles, model);
		XmlMapper xmlMapper = new XmlMapper();
		return xmlMapper.readValue(xml, VegaResult.class);
	}
	
	/**
	 * Materials and the model name both come from VegaUtil, so the model name is null unless the
	 * parameter's first index list is the "Organic" list.
	 */
	public Map<IMaterial, VegaResult> run(EcolegoParameter parameter, IProgressSupport support) throws Exception {
		
		List<IMaterial> materials = VegaUtil.getSmilesMaterials(parameter);
		String model = VegaUtil.getQSARModelType(parameter);
		
		ImmutableMap.Builder<IMaterial, VegaResult> builder = ImmutableMap.<IMaterial, VegaResult>builder();
		support.notifyStarted();
		// Progress is reported before each step, then raised by integer division: with 3 materials
		// 100 / 3 is 33, so the reported values are 1, 34 and 67.
		int progress = 1;
		
		for ( IMaterial material : materials ) {
			String smiles = material.getString("smiles");
			
			support.notifyProgress(progress, "Running VEGA for " + material);
			System.out.println("Running VEGA for " + material + " " + smiles + " model " + model);
			VegaResult result = run(smiles, model);			
			builder.put(material, result);

			progress += 100 / materials.size();
		}
		
		return builder.build();
	}
	
	private ClassLoader createClassLoader() throws Exception {
		// The "vega.path" preference must point at the VEGA installation folder; the libraries are
		// read from its "lib" subfolder.
		File folder = Resources.getFilePreference("vega.path", null);
		Path vegaHome = null;
		
		if ( folder != null ) {
			vegaHome = Paths.get(folder.getAbsolutePath(), "lib");
		}
		else {
			throw new Exception("Path to VEGA installation not found.");
		}
		
		List<URL> urls;
		// Files.walk yields the lib folder itself, its subfolders and every file, and each becomes
		// a classpath URL.
		try (Stream<Path> files = Files.walk(vegaHome)) {
			urls = files.map(VegaClient::toURL)
				.collect(Collectors.toList());
		}
		
		// The plugin jar holding the VegaService class is added alongside the VEGA libraries. Its
		// place is the system property vega.plugin.
		urls.add(new File(System.getProperty("vega.plugin", "C:\\Users\\developer\\git\\merlin-expo\\vega-plugin\\target\\vega-plugin-1.0.0.jar")).toURI().toURL());
		
		return new URLClassLoader(urls.toArray(new URL[0]));
	}

	/**
	 * Converts a path to a file URL. On MalformedURLException it prints the stack trace and
	 * returns null.
	 */
	private static URL toURL(Path path) {
		try {
			return path.toUri().toURL();
		}
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Connects, runs one SMILES string against the "BCF" model and prints the resulting
	 * VegaResult.
	 */
	public static void main(String[] args) throws Exception {
		VegaClient client = new VegaClient();
		client.connect();
		
		System.out.println(client.run("C1=CC=C2C3=C4C(=CC2=C1)C=CC5=C4C(=CC=C5)C=C3", "BCF"));
	}

}
