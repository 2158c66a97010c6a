// Stand-in for the host framework: holds the selected data objects and fires "selected-data-objects".
package se.belbezo.facilialib.gui.workbench;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.List;

public class SelectionManager
{
	protected final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private Collection<?> selectedObjects = List.of();

	public Collection<?> getSelectedObjects()
	{
		return selectedObjects;
	}

	public void setSelectedObjects(Collection<?> objects)
	{
		Collection<?> old = selectedObjects;
		selectedObjects = objects;
		support.firePropertyChange("selected-data-objects", old, objects);
	}

	public void addPropertyChangeListener(String property, PropertyChangeListener listener)
	{
		support.addPropertyChangeListener(property, listener);
	}
}
