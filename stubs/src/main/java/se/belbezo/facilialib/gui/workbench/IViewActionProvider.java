// Stand-in for the host framework: gives extra actions for the views' tool bars.
package se.belbezo.facilialib.gui.workbench;

import java.util.List;

import javax.swing.Action;

public interface IViewActionProvider
{
	List<Action> getActions(String viewId);
}
