// Stand-in for the host framework: builds small models by hand.
package se.belbezo.ecolego.util;

import se.belbezo.ecolego.domain.EcolegoIndexList;
import se.belbezo.ecolego.domain.EcolegoParameter;
import se.belbezo.ecolego.domain.SubSystem;
import se.belbezo.ecolego.domain.model.DataModel;
import se.belbezo.facilialib.domain.common.DefaultIndex;
import se.belbezo.facilialib.domain.common.DefaultMaterial;
import se.belbezo.facilialib.domain.common.IMaterial;
import se.belbezo.facilialib.domain.common.ISubSystem;

public class TestUtil
{
	public static IMaterial createMaterial(DataModel model, String name)
	{
		IMaterial material = new DefaultMaterial(name);
		model.getMaterialModel().add(material);
		return material;
	}

	public static EcolegoIndexList createIndexList(DataModel model, String name, String... indices)
	{
		EcolegoIndexList list = model.getIndexListModel().getOrAdd(name, null);
		for (String index : indices)
			list.add(new DefaultIndex(index));
		return list;
	}

	/**
	 * Without a subsystem, the parameter goes into a new one of its own name.
	 */
	public static EcolegoParameter createParameter(DataModel model, ISubSystem subSystem, String name, EcolegoIndexList... lists)
	{
		SubSystem owner = (SubSystem) subSystem;
		if (owner == null)
			model.addSubSystem(owner = new SubSystem(name));
		EcolegoParameter parameter = new EcolegoParameter(name, lists);
		owner.add(parameter);
		return parameter;
	}
}
