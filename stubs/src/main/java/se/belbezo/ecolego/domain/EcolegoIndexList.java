// Stand-in for the host framework: an index list, or a subset of a root list; removing a root index removes its subset copies.
package se.belbezo.ecolego.domain;

import se.belbezo.ecolego.domain.model.EcolegoIndexListModel;
import se.belbezo.facilialib.domain.common.DataObjectList;
import se.belbezo.facilialib.domain.common.IIndex;

public class EcolegoIndexList extends DataObjectList<IIndex> implements Comparable<EcolegoIndexList>
{
	private final EcolegoIndexList superSet;

	public EcolegoIndexList(String name, EcolegoIndexList superSet)
	{
		super(name);
		this.superSet = superSet;
	}

	@Override
	public EcolegoIndexListModel getParent()
	{
		return (EcolegoIndexListModel) super.getParent();
	}

	@Override
	public boolean remove(Object index)
	{
		if (!super.remove(index))
			return false;
		if (!isSubSet() && getParent() != null)
			getParent().stream().filter(l -> l.isSubSet() && l.getRootIndexList() == this)
					.forEach(l -> l.remove(l.getByName(((IIndex) index).getName())));
		return true;
	}

	public boolean isSubSet()
	{
		return superSet != null;
	}

	public EcolegoIndexList getRootIndexList()
	{
		return superSet == null ? this : superSet.getRootIndexList();
	}

	public EcolegoIndexList getSuperSet()
	{
		return superSet;
	}

	@Override
	public int compareTo(EcolegoIndexList other)
	{
		return getName().compareTo(other.getName());
	}
}
