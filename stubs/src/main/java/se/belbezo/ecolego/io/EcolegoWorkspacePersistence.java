// Stand-in for the host framework: reads and writes project files, one object a line, fields split by tabs:
//   material NAME FULL-NAME CATEGORY UNIT KEY=VALUE...   list NAME SUPERSET
//   index LIST NAME ENABLED DESCRIPTION COMMENT          subsystem NAME LIBRARY-IMPORTED-MILLIS
//   parameter|expression|lookup SUBSYSTEM NAME LIST,LIST TAG,TAG|UNIT
//   entry SUBSYSTEM OBJECT INDEX,INDEX VALUE
package se.belbezo.ecolego.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import se.belbezo.ecolego.domain.EcolegoIndexList;
import se.belbezo.ecolego.domain.EcolegoParameter;
import se.belbezo.ecolego.domain.EntryDataObject;
import se.belbezo.ecolego.domain.Equation;
import se.belbezo.ecolego.domain.Expression;
import se.belbezo.ecolego.domain.ExpressionEntry;
import se.belbezo.ecolego.domain.LookupTable;
import se.belbezo.ecolego.domain.LookupTableEntry;
import se.belbezo.ecolego.domain.ParameterEntry;
import se.belbezo.ecolego.domain.SubSystem;
import se.belbezo.ecolego.domain.model.DataModel;
import se.belbezo.ecolego.domain.model.EcolegoIndexListModel;
import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.facilialib.domain.common.DefaultIndex;
import se.belbezo.facilialib.domain.common.DefaultMaterial;
import se.belbezo.facilialib.domain.common.IDataObject;
import se.belbezo.facilialib.domain.common.IIndex;
import se.belbezo.facilialib.domain.common.IMaterial;
import se.belbezo.facilialib.domain.common.ITag;
import se.belbezo.facilialib.domain.common.UnitFactory;

public class EcolegoWorkspacePersistence
{
	/**
	 * The folder set by the system property ecolego.library, else .ecolego/library in the
	 * user's home.
	 */
	public static File getUserLibraryDir()
	{
		String dir = System.getProperty("ecolego.library");
		return dir != null ? new File(dir) : new File(System.getProperty("user.home"), ".ecolego/library");
	}

	public static EcolegoProject read(File file) throws IOException
	{
		DataModel model = new DataModel();
		read(file, model);
		return new EcolegoProject(model, file);
	}

	/**
	 * Reads the file into the model. Lists and materials the model already has are kept as they
	 * are; a subsystem replaces the same-named one. Gives the subsystems read.
	 */
	public static List<SubSystem> read(File file, DataModel model) throws IOException
	{
		EcolegoIndexListModel lists = model.getIndexListModel();
		Set<EcolegoIndexList> created = new HashSet<>();
		if (model.getMaterialModel().isEmpty())
			created.add(lists.getAllMaterialIndexList());
		List<SubSystem> read = new ArrayList<>();
		int lineNumber = 0;
		for (String line : Files.readAllLines(file.toPath()))
		{
			lineNumber++;
			if (line.isBlank() || line.startsWith("#"))
				continue;
			String[] f = Stream.of(line.split("\t", -1)).map(EcolegoWorkspacePersistence::unescape).toArray(String[]::new);
			try
			{
				switch (f[0])
				{
					case "material" -> {
						if (model.getMaterialModel().stream().noneMatch(m -> m.getName().equals(f[1])))
						{
							DefaultMaterial m = new DefaultMaterial(f[1]);
							m.setFullName(f[2]);
							m.setCategory(model.getAnnotationModel().getCategory(f[3]));
							m.setUnit(UnitFactory.getUnit(f[4]));
							for (int i = 5; i < f.length; i++)
								m.setProperty(f[i].substring(0, f[i].indexOf('=')), f[i].substring(f[i].indexOf('=') + 1));
							model.getMaterialModel().add(m);
						}
					}
					case "list" -> {
						if (lists.getByName(f[1]) == null)
						{
							EcolegoIndexList list = new EcolegoIndexList(f[1], f[2].isEmpty() ? null : (EcolegoIndexList) lists.getByName(f[2]));
							lists.add(list);
							created.add(list);
						}
					}
					case "index" -> {
						EcolegoIndexList list = (EcolegoIndexList) lists.getByName(f[1]);
						if (created.contains(list))
						{
							IIndex index = (IIndex) list.getByName(f[2]);
							if (index == null)
								list.add(index = new DefaultIndex(f[2]));
							index.setEnabled(Boolean.parseBoolean(f[3]));
							index.setDescription(f[4].isEmpty() ? null : f[4]);
							index.setComment(f[5].isEmpty() ? null : f[5]);
						}
					}
					case "subsystem" -> {
						model.getSubSystems().removeIf(s -> s.getName().equals(f[1]));
						SubSystem subSystem = new SubSystem(f[1]);
						if (!f[2].isEmpty())
							subSystem.setLibraryImportedDate(new Date(Long.parseLong(f[2])));
						model.addSubSystem(subSystem);
						read.add(subSystem);
					}
					case "parameter", "expression", "lookup" -> {
						EcolegoIndexList[] indexLists = names(f[3]).stream().map(n -> (EcolegoIndexList) lists.getByName(n)).toArray(EcolegoIndexList[]::new);
						EntryDataObject<?> object;
						if (f[0].equals("parameter"))
						{
							EcolegoParameter parameter = new EcolegoParameter(f[2], indexLists);
							names(f[4]).forEach(t -> parameter.addTag(model.getAnnotationModel().getTag(t)));
							object = parameter;
						}
						else if (f[0].equals("expression"))
							object = new Expression(f[2], indexLists);
						else
						{
							LookupTable table = new LookupTable(f[2], indexLists);
							table.setUnit(UnitFactory.getUnit(f[4]));
							object = table;
						}
						subSystem(model, f[1]).add(object);
					}
					case "entry" -> putEntry(model, f);
					default -> throw new IOException("unknown object " + f[0]);
				}
			}
			catch (RuntimeException e)
			{
				throw new IOException(file + ", line " + lineNumber + ": " + e, e);
			}
		}
		return read;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void putEntry(DataModel model, String[] f)
	{
		EntryDataObject object = (EntryDataObject) model.getFinder().getByName(subSystem(model, f[1]), f[2]);
		List<String> names = names(f[3]);
		IIndex[] indices = new IIndex[names.size()];
		for (int i = 0; i < indices.length; i++)
			if ((indices[i] = (IIndex) object.getIndexList(i).getByName(names.get(i))) == null)
				return;
		Object entry;
		if (object instanceof Expression)
			entry = new ExpressionEntry(new Equation(f[4]));
		else if (object instanceof LookupTable)
		{
			LookupTableEntry points = new LookupTableEntry();
			for (String point : names(f[4].replace(' ', ',')))
				points.add(Double.parseDouble(point.split(":")[0]), Double.parseDouble(point.split(":")[1]));
			entry = points;
		}
		else
		{
			ParameterEntry value = new ParameterEntry();
			value.setValue(f[4].equals("null") ? null : Double.valueOf(f[4]));
			entry = value;
		}
		object.put(entry, indices);
	}

	private static SubSystem subSystem(DataModel model, String name)
	{
		return model.getSubSystems().stream().filter(s -> s.getName().equals(name)).findFirst().orElseThrow(() -> new IllegalArgumentException("no subsystem " + name));
	}

	private static List<String> names(String text)
	{
		return text.isEmpty() ? List.of() : Arrays.asList(text.split(","));
	}

	public static void write(EcolegoProject project, File file) throws IOException
	{
		DataModel model = project.getDataModel();
		write(file, model, model.getSubSystems(), model.getIndexListModel().stream().collect(Collectors.toList()), true);
	}

	/**
	 * Writes one subsystem with the index lists it uses, their supersets and, where one of them
	 * is over the materials, the materials.
	 */
	public static void writeSubSystem(File file, SubSystem subSystem, DataModel model) throws IOException
	{
		Set<EcolegoIndexList> used = new HashSet<>();
		for (EntryDataObject<?> object : subSystem.getChildren())
			for (EcolegoIndexList list : object.getIndexLists())
				for (EcolegoIndexList l = list; l != null; l = l.getSuperSet())
					used.add(l);
		List<EcolegoIndexList> lists = model.getIndexListModel().stream().filter(used::contains).collect(Collectors.toList());
		write(file, model, List.of(subSystem), lists, used.contains(model.getIndexListModel().getAllMaterialIndexList()));
	}

	private static void write(File file, DataModel model, Collection<SubSystem> subSystems, List<EcolegoIndexList> lists, boolean materials) throws IOException
	{
		List<String> lines = new ArrayList<>();
		if (materials)
			for (IMaterial m : model.getMaterialModel())
			{
				DefaultMaterial material = (DefaultMaterial) m;
				List<String> f = new ArrayList<>(Arrays.asList("material", m.getName(), material.getFullName(), text(m.getCategory()), text(material.getUnit())));
				material.getProperties().forEach((k, v) -> f.add(k + "=" + v));
				lines.add(line(f.toArray()));
			}
		// A superset comes before its subsets, so reading finds it.
		lists.sort((a, b) -> depth(a) - depth(b));
		for (EcolegoIndexList list : lists)
		{
			lines.add(line("list", list.getName(), list.isSubSet() ? list.getSuperSet().getName() : ""));
			for (IIndex i : list)
				lines.add(line("index", list.getName(), i.getName(), i.isEnabled(), text(i.getDescription()), text(i.getComment())));
		}
		for (SubSystem s : subSystems)
		{
			lines.add(line("subsystem", s.getName(), s.getLibraryImportedDate() == null ? "" : s.getLibraryImportedDate().getTime()));
			for (EntryDataObject<?> o : s.getChildren())
			{
				String listNames = o.getIndexLists().stream().map(IDataObject::getName).collect(Collectors.joining(","));
				if (o instanceof EcolegoParameter p)
					lines.add(line("parameter", s.getName(), o.getName(), listNames, p.getTags().stream().map(ITag::getName).collect(Collectors.joining(","))));
				else if (o instanceof LookupTable t)
					lines.add(line("lookup", s.getName(), o.getName(), listNames, text(t.getUnit())));
				else
					lines.add(line("expression", s.getName(), o.getName(), listNames));
				for (Map.Entry<List<IIndex>, ?> e : o.getEntries().entrySet())
					lines.add(line("entry", s.getName(), o.getName(), e.getKey().stream().map(IDataObject::getName).collect(Collectors.joining(",")), e.getValue()));
			}
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), lines);
	}

	private static int depth(EcolegoIndexList list)
	{
		return list.isSubSet() ? 1 + depth(list.getSuperSet()) : 0;
	}

	private static String text(Object value)
	{
		return value == null ? "" : value.toString();
	}

	private static String line(Object... fields)
	{
		return Stream.of(fields).map(f -> text(f).replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n")).collect(Collectors.joining("\t"));
	}

	private static String unescape(String field)
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < field.length(); i++)
		{
			char c = field.charAt(i);
			if (c == '\\' && i + 1 < field.length())
			{
				char n = field.charAt(++i);
				b.append(n == 't' ? '\t' : n == 'n' ? '\n' : n);
			}
			else
				b.append(c);
		}
		return b.toString();
	}
}
