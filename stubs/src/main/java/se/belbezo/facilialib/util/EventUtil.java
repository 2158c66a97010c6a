// Stand-in for the host framework: reads the add and remove events of lists.
package se.belbezo.facilialib.util;

import java.beans.PropertyChangeEvent;

public class EventUtil
{
	public static boolean isAdded(PropertyChangeEvent evt)
	{
		return evt.getOldValue() == null && evt.getNewValue() != null;
	}

	public static boolean isRemoved(PropertyChangeEvent evt)
	{
		return evt.getOldValue() != null && evt.getNewValue() == null;
	}
}
