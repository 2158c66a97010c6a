// Stand-in for the host framework: new names, copies and materials.
package se.belbezo.ecolego.domain.model;

import se.belbezo.ecolego.domain.EcolegoIndexList;
import se.belbezo.facilialib.domain.common.DefaultIndex;
import se.belbezo.facilialib.domain.common.DefaultMaterial;
import se.belbezo.facilialib.domain.common.IDataObject;
import se.belbezo.facilialib.domain.common.IIndex;
import se.belbezo.facilialib.domain.common.IMaterial;

public class DataObjectFactory
{
	private final DataModel model;

	public DataObjectFactory(DataModel model)
	{
		this.model = model;
	}

	/**
	 * The base name when the list has no such name, else the base with the first free number.
	 */
	public static String createName(String base, EcolegoIndexList list)
	{
		String name = base;
		for (int i = 2; list.getByName(name) != null; i++)
			name = base + "_" + i;
		return name;
	}

	public static IDataObject clone(IDataObject object)
	{
		if (object instanceof IIndex index)
			return new DefaultIndex(index);
		throw new IllegalArgumentException("Cannot copy " + object);
	}

	public IMaterial createMaterial(String base)
	{
		return new DefaultMaterial(createName(base, model.getIndexListModel().getAllMaterialIndexList()));
	}
}
