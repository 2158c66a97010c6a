// Stand-in for the host framework: a model's index lists, the all-materials list first.
package se.belbezo.ecolego.domain.model;

import java.util.stream.Stream;

import se.belbezo.ecolego.domain.EcolegoIndexList;
import se.belbezo.facilialib.domain.common.DataObjectList;

public class EcolegoIndexListModel extends DataObjectList<EcolegoIndexList>
{
	public static final String ALL_MATERIALS = "Materials";

	public EcolegoIndexListModel(DataModel model)
	{
		super("index-lists");
		setParent(model);
		add(new EcolegoIndexList(ALL_MATERIALS, null));
	}

	@Override
	public Stream<EcolegoIndexList> stream()
	{
		return items.stream();
	}

	public EcolegoIndexList getAllMaterialIndexList()
	{
		return items.get(0);
	}

	/**
	 * Adds the list, or gives the same-named one already held.
	 */
	public EcolegoIndexList getOrAdd(String name, EcolegoIndexList superSet)
	{
		EcolegoIndexList list = (EcolegoIndexList) getByName(name);
		if (list == null)
			add(list = new EcolegoIndexList(name, superSet));
		return list;
	}

}
