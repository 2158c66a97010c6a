// Stand-in for the host framework: a result view: the tree of output references and archives, with its popup menu.
package se.belbezo.player.ui.view.result;

import javax.swing.JComponent;

import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.facilialib.gui.component.IPopupMenuFactory;
import se.belbezo.player.ui.view.AbstractPlayerView;

public abstract class PlayerResultView extends AbstractPlayerView
{
	private ResultView resultView;
	private final String quickCreationKey;

	protected PlayerResultView(String title, String quickCreationKey)
	{
		this.quickCreationKey = quickCreationKey;
		setTitle(title);
		setDescription(title + " of the simulation results");
	}

	protected abstract IPopupMenuFactory createPopupMenuFactory();

	public ResultView getResultView()
	{
		return resultView;
	}

	@Override
	public void createContent()
	{
		resultView = new ResultView(quickCreationKey);
		resultView.setPopupMenuFactory(createPopupMenuFactory());
	}

	@Override
	protected JComponent buildView()
	{
		return resultView.getView();
	}

	@Override
	public void notifyProjectChanged(EcolegoProject oldProject, EcolegoProject newProject)
	{
		resultView.setProject(newProject);
	}
}
