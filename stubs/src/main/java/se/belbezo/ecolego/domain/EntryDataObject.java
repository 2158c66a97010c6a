// Stand-in for the host framework: an object with one entry per combination of indices of its index lists.
package se.belbezo.ecolego.domain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.belbezo.facilialib.domain.common.AbstractDataObject;
import se.belbezo.facilialib.domain.common.IIndex;

public abstract class EntryDataObject<E> extends AbstractDataObject
{
	private final List<EcolegoIndexList> indexLists;
	private final Map<List<IIndex>, E> entries = new LinkedHashMap<>();

	protected EntryDataObject(String name, EcolegoIndexList... indexLists)
	{
		super(name);
		this.indexLists = new ArrayList<>(Arrays.asList(indexLists));
	}

	public int getDimension()
	{
		return indexLists.size();
	}

	public EcolegoIndexList getIndexList(int i)
	{
		return indexLists.get(i);
	}

	public List<EcolegoIndexList> getIndexLists()
	{
		return indexLists;
	}

	/**
	 * No index gives the default entry.
	 */
	public Object get(IIndex... indices)
	{
		return entries.get(Arrays.asList(indices));
	}

	public void put(E entry, IIndex... indices)
	{
		Object old = entries.put(Arrays.asList(indices), entry);
		firePropertyChange("entries", old, entry);
	}

	public Map<List<IIndex>, E> getEntries()
	{
		return entries;
	}
}
