// Stand-in for the host framework: one handler for item and property changes.
package se.belbezo.facilialib.gui.util;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

@FunctionalInterface
public interface ChangeHandler extends ItemListener, PropertyChangeListener
{
	void handleChange();

	@Override
	default void itemStateChanged(ItemEvent e)
	{
		handleChange();
	}

	@Override
	default void propertyChange(PropertyChangeEvent evt)
	{
		handleChange();
	}
}
