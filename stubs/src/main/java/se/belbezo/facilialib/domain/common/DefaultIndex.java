// Stand-in for the host framework: an index; a change to an index of a root list is passed to its same-named subset indices.
package se.belbezo.facilialib.domain.common;

import java.util.List;
import java.util.stream.Collectors;

import se.belbezo.ecolego.domain.EcolegoIndexList;

public class DefaultIndex extends AbstractDataObject implements IIndex
{
	private boolean enabled = true;
	private String description;
	private String comment;

	public DefaultIndex(String name)
	{
		super(name);
	}

	public DefaultIndex(IIndex index)
	{
		this(index.getName());
		description = index.getDescription();
		comment = index.getComment();
		enabled = index.isEnabled();
	}

	@Override
	public void setName(String name)
	{
		List<IIndex> copies = subSetCopies();
		super.setName(name);
		for (IIndex copy : copies)
			((DefaultIndex) copy).setName(name);
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		boolean oldImplicit = isImplicitlyEnabled();
		boolean old = this.enabled;
		this.enabled = enabled;
		firePropertyChange("enabled", old, enabled);
		firePropertyChange("implicitlyEnabled", oldImplicit, isImplicitlyEnabled());
		subSetCopies().forEach(copy -> copy.setEnabled(enabled));
	}

	/**
	 * Enabled itself and, in a subset, its same-named index in the root list is enabled too.
	 */
	@Override
	public boolean isImplicitlyEnabled()
	{
		if (enabled && getParent() instanceof EcolegoIndexList list && list.isSubSet())
		{
			IIndex rootIndex = (IIndex) list.getRootIndexList().getByName(getName());
			return rootIndex == null || rootIndex.isImplicitlyEnabled();
		}
		return enabled;
	}

	private List<IIndex> subSetCopies()
	{
		if (getParent() instanceof EcolegoIndexList list && !list.isSubSet() && list.getParent() != null)
			return list.getParent().stream().filter(l -> l.isSubSet() && l.getRootIndexList() == list)
					.map(l -> (IIndex) l.getByName(getName())).filter(i -> i != null && i != this)
					.collect(Collectors.toList());
		return List.of();
	}

	@Override
	public String getDescription()
	{
		return description;
	}

	@Override
	public void setDescription(String description)
	{
		String old = this.description;
		this.description = description;
		firePropertyChange("description", old, description);
	}

	@Override
	public String getComment()
	{
		return comment;
	}

	@Override
	public void setComment(String comment)
	{
		String old = this.comment;
		this.comment = comment;
		firePropertyChange("comment", old, comment);
	}
}
