// Stand-in for the host framework: base of its data objects; every event also reaches the DataModel's listeners.
package se.belbezo.facilialib.domain.common;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import se.belbezo.ecolego.domain.model.DataModel;

public abstract class AbstractDataObject implements IDataObject
{
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private String name;
	private IDataObject parent;

	protected AbstractDataObject(String name)
	{
		this.name = name;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public void setName(String name)
	{
		String old = this.name;
		this.name = name;
		firePropertyChange("name", old, name);
	}

	public IDataObject getParent()
	{
		return parent;
	}

	public void setParent(IDataObject parent)
	{
		this.parent = parent;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		support.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String property, PropertyChangeListener listener)
	{
		support.addPropertyChangeListener(property, listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		support.removePropertyChangeListener(listener);
	}

	protected void firePropertyChange(String property, Object oldValue, Object newValue)
	{
		if (oldValue != null && oldValue.equals(newValue))
			return;
		PropertyChangeEvent evt = new PropertyChangeEvent(this, property, oldValue, newValue);
		support.firePropertyChange(evt);
		DataModel model = DataModel.getDataModel(parent);
		if (model != null)
			model.support().firePropertyChange(evt);
	}

	protected PropertyChangeSupport support()
	{
		return support;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
