// Stand-in for the host framework: a panel with an action map, its view and an optional tool bar.
package se.belbezo.facilialib.gui.component;

import java.awt.BorderLayout;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public abstract class AbstractPanel implements IActionValidator
{
	private static final String[] SIDES = { BorderLayout.CENTER, BorderLayout.NORTH, BorderLayout.WEST, BorderLayout.SOUTH, BorderLayout.EAST };

	private final ActionMap actionMap = new ActionMap();
	private JComponent view;

	public AbstractPanel()
	{
		createActions();
		createComponents();
	}

	protected void createActions()
	{
	}

	protected void createComponents()
	{
	}

	protected abstract JComponent createView();

	protected JToolBar createToolBar()
	{
		return null;
	}

	/**
	 * A SwingConstants side: TOP, LEFT, BOTTOM or RIGHT.
	 */
	protected int getToolBarLocation()
	{
		return SwingConstants.TOP;
	}

	public ActionMap getActionMap()
	{
		return actionMap;
	}

	public JComponent getView()
	{
		if (view == null)
		{
			JToolBar toolBar = createToolBar();
			view = createView();
			if (toolBar != null)
			{
				JPanel panel = new JPanel(new BorderLayout());
				panel.add(view, BorderLayout.CENTER);
				panel.add(toolBar, SIDES[getToolBarLocation()]);
				view = panel;
			}
		}
		return view;
	}

	@Override
	public void validateActions()
	{
	}
}
