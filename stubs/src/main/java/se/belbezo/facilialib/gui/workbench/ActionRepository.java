// Stand-in for the host framework: the shared actions by key, and the names of decorated actions.
package se.belbezo.facilialib.gui.workbench;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

public class ActionRepository
{
	private static final Map<String, Action> ACTIONS = new HashMap<>();
	private static final Map<String, String> NAMES = Map.of("AddAction", "Add", "RemoveAction", "Remove", "AddManyAction", "Add many");

	public static void register(String key, Action action)
	{
		ACTIONS.put(key, action);
	}

	public static Action get(String key)
	{
		return ACTIONS.get(key);
	}

	public static void decorate(Action action, String key)
	{
		action.putValue(Action.NAME, NAMES.getOrDefault(key, key));
		action.putValue(Action.SHORT_DESCRIPTION, NAMES.getOrDefault(key, key));
	}
}
