// Stand-in for the host framework: a model's materials, kept in step with the all-materials index list.
package se.belbezo.ecolego.domain.model;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import se.belbezo.ecolego.domain.EcolegoIndexList;
import se.belbezo.facilialib.domain.common.DataObjectList;
import se.belbezo.facilialib.domain.common.DefaultIndex;
import se.belbezo.facilialib.domain.common.IIndex;
import se.belbezo.facilialib.domain.common.IMaterial;

public class MaterialModel extends DataObjectList<IMaterial>
{
	private final DataModel model;

	public MaterialModel(DataModel model)
	{
		super("materials");
		this.model = model;
		setParent(model);
	}

	@Override
	public boolean add(IMaterial material)
	{
		super.add(material);
		EcolegoIndexList all = model.getIndexListModel().getAllMaterialIndexList();
		if (all.getByName(material.getName()) == null)
			all.add(new DefaultIndex(material.getName()));
		return true;
	}

	@Override
	public boolean remove(Object material)
	{
		if (!super.remove(material))
			return false;
		EcolegoIndexList all = model.getIndexListModel().getAllMaterialIndexList();
		all.remove(all.getByName(((IMaterial) material).getName()));
		return true;
	}

	@Override
	public Stream<IMaterial> stream()
	{
		return items.stream();
	}

	/**
	 * The materials whose index in the all-materials list is enabled.
	 */
	public List<IMaterial> getEnabled()
	{
		EcolegoIndexList all = model.getIndexListModel().getAllMaterialIndexList();
		return stream().filter(m -> {
			IIndex index = (IIndex) all.getByName(m.getName());
			return index == null || index.isImplicitlyEnabled();
		}).collect(Collectors.toList());
	}
}
