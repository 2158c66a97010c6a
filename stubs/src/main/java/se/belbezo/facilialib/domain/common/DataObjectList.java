// Stand-in for the host framework: a named collection of data objects that fires an event per added or removed item.
package se.belbezo.facilialib.domain.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class DataObjectList<T extends IDataObject> extends AbstractDataObject implements Collection<T>
{
	protected final List<T> items = new ArrayList<>();

	protected DataObjectList(String name)
	{
		super(name);
	}

	@Override
	public boolean add(T item)
	{
		items.add(item);
		if (item instanceof AbstractDataObject o)
			o.setParent(this);
		firePropertyChange("items", null, item);
		return true;
	}

	@Override
	public boolean remove(Object item)
	{
		if (!items.remove(item))
			return false;
		if (item instanceof AbstractDataObject o && o.getParent() == this)
			o.setParent(null);
		firePropertyChange("items", item, null);
		return true;
	}

	public IDataObject get(int i)
	{
		return items.get(i);
	}

	public IDataObject getByName(String name)
	{
		return items.stream().filter(i -> i.getName().equals(name)).findFirst().orElse(null);
	}

	@Override
	public boolean addAll(Collection<? extends T> c)
	{
		new ArrayList<T>(c).forEach(this::add);
		return !c.isEmpty();
	}

	@Override
	public boolean removeAll(Collection<?> c)
	{
		boolean changed = false;
		for (Object o : new ArrayList<>(c))
			changed |= remove(o);
		return changed;
	}

	@Override
	public boolean retainAll(Collection<?> c)
	{
		List<T> drop = new ArrayList<>(items);
		drop.removeAll(c);
		return removeAll(drop);
	}

	@Override
	public void clear()
	{
		removeAll(items);
	}

	@Override
	public int size()
	{
		return items.size();
	}

	@Override
	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	@Override
	public boolean contains(Object o)
	{
		return items.contains(o);
	}

	@Override
	public boolean containsAll(Collection<?> c)
	{
		return items.containsAll(c);
	}

	@Override
	public Iterator<T> iterator()
	{
		return new ArrayList<>(items).iterator();
	}

	@Override
	public Object[] toArray()
	{
		return items.toArray();
	}

	@Override
	public <A> A[] toArray(A[] a)
	{
		return items.toArray(a);
	}
}
