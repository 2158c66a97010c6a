// Stand-in for the host framework: finds a model's objects.
package se.belbezo.ecolego.domain.model;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import se.belbezo.ecolego.domain.EcolegoIndexList;
import se.belbezo.ecolego.domain.EntryDataObject;
import se.belbezo.ecolego.domain.SubSystem;
import se.belbezo.facilialib.domain.common.AbstractDataObject;
import se.belbezo.facilialib.domain.common.IDataObject;

public class DataObjectFinder
{
	private final DataModel model;

	public DataObjectFinder(DataModel model)
	{
		this.model = model;
	}

	/**
	 * Subsystems first, then their objects, index lists and materials.
	 */
	private Stream<IDataObject> all()
	{
		List<IDataObject> all = new ArrayList<>(model.getSubSystems());
		model.getSubSystems().forEach(s -> all.addAll(s.getChildren()));
		all.addAll(model.getIndexListModel());
		all.addAll(model.getMaterialModel());
		return all.stream();
	}

	public <T> List<T> getByType(Class<T> type)
	{
		return all().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	public IDataObject getById(String id)
	{
		return all().filter(o -> o.getName().equals(id)).findFirst().orElse(null);
	}

	public IDataObject getByName(IDataObject parent, String name)
	{
		return all().filter(o -> ((AbstractDataObject) o).getParent() == parent && o.getName().equals(name))
				.findFirst().orElse(null);
	}

	public List<EntryDataObject<?>> getByIndexList(EcolegoIndexList list)
	{
		List<EntryDataObject<?>> users = new ArrayList<>();
		for (SubSystem s : model.getSubSystems())
			s.getChildren().stream().filter(o -> o.getIndexLists().contains(list)).forEach(users::add);
		return users;
	}
}
