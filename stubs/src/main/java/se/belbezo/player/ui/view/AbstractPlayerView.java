// Stand-in for the host framework: a view of the open project, told of each project change.
package se.belbezo.player.ui.view;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.ui.workbench.EcolegoWorkbench;
import se.belbezo.facilialib.gui.component.ComponentFactory;
import se.belbezo.facilialib.gui.workbench.IView;
import se.belbezo.facilialib.gui.workbench.Workbench;

public abstract class AbstractPlayerView implements IView
{
	private Icon icon;
	private String title;
	private String description;
	private JComponent viewComponent;
	private JToolBar toolBar;
	private Action[] actions;

	@Override
	public abstract String getId();

	public Icon getIcon()
	{
		return icon;
	}

	public void setIcon(Icon icon)
	{
		this.icon = icon;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void createContent()
	{
	}

	public Action[] createActions()
	{
		return new Action[0];
	}

	protected abstract JComponent buildView();

	public void notifyProjectChanged(EcolegoProject oldProject, EcolegoProject newProject)
	{
	}

	/**
	 * Built on first use: content, tool bar, view; then told of the current project, even none, and
	 * from then on of every project change.
	 */
	@Override
	public JComponent getViewComponent()
	{
		if (viewComponent == null)
		{
			createContent();
			actions = createActions();
			toolBar = ComponentFactory.createToolBar();
			refreshActions();
			viewComponent = new JPanel(new BorderLayout());
			viewComponent.add(toolBar, BorderLayout.NORTH);
			viewComponent.add(buildView(), BorderLayout.CENTER);
			EcolegoWorkbench.getSelectionManager().addPropertyChangeListener("selected-project", evt -> {
				notifyProjectChanged((EcolegoProject) evt.getOldValue(), (EcolegoProject) evt.getNewValue());
				refreshActions();
			});
			notifyProjectChanged(null, EcolegoWorkbench.getSelectionManager().getSelectedProject());
		}
		return viewComponent;
	}

	@Override
	public void refreshActions()
	{
		toolBar.removeAll();
		for (Action action : actions)
			toolBar.add(ComponentFactory.createButton(action));
		for (Action action : Workbench.getViewActions(getId()))
			toolBar.add(ComponentFactory.createButton(action));
		toolBar.revalidate();
		toolBar.repaint();
	}
}
