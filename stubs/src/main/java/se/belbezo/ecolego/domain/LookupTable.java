// Stand-in for the host framework: a lookup table with a unit.
package se.belbezo.ecolego.domain;

import se.belbezo.facilialib.domain.common.IUnit;

public class LookupTable extends EntryDataObject<LookupTableEntry>
{
	private IUnit unit;

	public LookupTable(String name, EcolegoIndexList... indexLists)
	{
		super(name, indexLists);
	}

	public IUnit getUnit()
	{
		return unit;
	}

	public void setUnit(IUnit unit)
	{
		this.unit = unit;
	}

	/**
	 * Drops every entry; the unit goes with them.
	 */
	public void clear()
	{
		getEntries().clear();
		unit = null;
	}

	public LookupTableEntry createDefaultEntry()
	{
		return new LookupTableEntry();
	}
}
