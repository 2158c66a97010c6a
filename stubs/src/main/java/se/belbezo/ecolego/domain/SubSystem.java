// Stand-in for the host framework: a subsystem holding parameters, expressions and lookup tables.
package se.belbezo.ecolego.domain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.belbezo.facilialib.domain.common.AbstractDataObject;
import se.belbezo.facilialib.domain.common.ISubSystem;

public class SubSystem extends AbstractDataObject implements ISubSystem
{
	private final List<EntryDataObject<?>> children = new ArrayList<>();
	private Date libraryImportedDate;

	public SubSystem(String name)
	{
		super(name);
	}

	public void add(EntryDataObject<?> child)
	{
		children.add(child);
		child.setParent(this);
	}

	public List<EntryDataObject<?>> getChildren()
	{
		return children;
	}

	public Date getLibraryImportedDate()
	{
		return libraryImportedDate;
	}

	public void setLibraryImportedDate(Date date)
	{
		Date old = libraryImportedDate;
		libraryImportedDate = date;
		firePropertyChange("library-imported-date", old, date);
	}
}
