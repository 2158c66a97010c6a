// Stand-in for the host framework: the main window with one tab per view, its menu, and the registered providers.
package se.belbezo.facilialib.gui.workbench;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import se.belbezo.facilialib.gui.workbench.preferences.IPreferenceViewProvider;

public class Workbench
{
	private static final List<IViewActionProvider> VIEW_ACTION_PROVIDERS = new ArrayList<>();
	private static final List<IPreferenceViewProvider> PREFERENCE_VIEW_PROVIDERS = new ArrayList<>();
	private static final List<IView> VIEWS = new ArrayList<>();
	private static SelectionManager selectionManager = new SelectionManager();
	private static String applicationName = "Workbench";
	private static JFrame frame;

	public static JFrame getFrame()
	{
		return frame;
	}

	public static SelectionManager getSelectionManager()
	{
		return selectionManager;
	}

	public static void setSelectionManager(SelectionManager manager)
	{
		selectionManager = manager;
	}

	public static void setApplicationName(String name)
	{
		applicationName = name;
	}

	public static void addViewActionProvider(IViewActionProvider provider)
	{
		VIEW_ACTION_PROVIDERS.add(provider);
	}

	public static List<Action> getViewActions(String viewId)
	{
		List<Action> actions = new ArrayList<>();
		VIEW_ACTION_PROVIDERS.forEach(p -> actions.addAll(p.getActions(viewId)));
		return actions;
	}

	public static void addPreferenceViewProvider(IPreferenceViewProvider provider)
	{
		PREFERENCE_VIEW_PROVIDERS.add(provider);
	}

	public static List<IPreferenceViewProvider> getPreferenceViewProviders()
	{
		return PREFERENCE_VIEW_PROVIDERS;
	}

	public static List<IView> getViews()
	{
		return VIEWS;
	}

	public static void refreshViewActions()
	{
		VIEWS.forEach(IView::refreshActions);
	}

	/**
	 * Opens the window with a tab per view and a menu of the given actions (null: a separator).
	 */
	public static JFrame open(String menuName, List<Action> menuActions, IView... views)
	{
		frame = new JFrame(applicationName);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		JMenu menu = new JMenu(menuName);
		menuActions.forEach(a -> {
			if (a == null)
				menu.addSeparator();
			else
				menu.add(a);
		});
		JMenuBar bar = new JMenuBar();
		bar.add(menu);
		frame.setJMenuBar(bar);
		JTabbedPane tabs = new JTabbedPane();
		for (IView view : views)
		{
			VIEWS.add(view);
			tabs.addTab(view.getTitle(), view.getIcon(), view.getViewComponent(), view.getDescription());
		}
		frame.add(tabs);
		frame.setSize(1100, 750);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		return frame;
	}
}
