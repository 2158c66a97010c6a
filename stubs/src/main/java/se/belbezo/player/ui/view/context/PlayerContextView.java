// Stand-in for the host framework: the project's context: contaminants and scenario.
package se.belbezo.player.ui.view.context;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.domain.model.MaterialModel;
import se.belbezo.facilialib.gui.component.AbstractPanel;
import se.belbezo.player.ui.view.AbstractPlayerView;

public class PlayerContextView extends AbstractPlayerView
{
	protected ContaminantsPanel contaminantsIndexP;
	protected ScenarioPanel scenarioP;
	private final PropertyChangeListener materialsListener = evt -> showMaterials((MaterialModel) evt.getSource());

	public PlayerContextView()
	{
		setTitle("Context");
		setDescription("Contaminants and scenario");
	}

	@Override
	public String getId()
	{
		return "player-context";
	}

	@Override
	public void createContent()
	{
		contaminantsIndexP = new ContaminantsPanel();
		scenarioP = new ScenarioPanel();
	}

	@Override
	protected JComponent buildView()
	{
		JPanel view = new JPanel(new BorderLayout());
		view.add(contaminantsIndexP.getView(), BorderLayout.CENTER);
		view.add(scenarioP.getView(), BorderLayout.SOUTH);
		return view;
	}

	/**
	 * Shows the new project's materials, and again whenever they change.
	 */
	@Override
	public void notifyProjectChanged(EcolegoProject oldProject, EcolegoProject newProject)
	{
		if (oldProject != null)
			oldProject.getDataModel().getMaterialModel().removePropertyChangeListener(materialsListener);
		if (newProject != null)
		{
			newProject.getDataModel().getMaterialModel().addPropertyChangeListener("items", materialsListener);
			showMaterials(newProject.getDataModel().getMaterialModel());
		}
		else
			contaminantsIndexP.setData(List.of());
		scenarioP.readValues(newProject);
		updateInfoPanel(newProject);
		updateIndexPanel(newProject);
	}

	private void showMaterials(MaterialModel materials)
	{
		contaminantsIndexP.setData(new ArrayList<>(materials));
	}

	protected void updateInfoPanel(EcolegoProject newProject)
	{
	}

	protected void updateIndexPanel(EcolegoProject newProject)
	{
	}

	/**
	 * The project's subsystems.
	 */
	public static class ScenarioPanel extends AbstractPanel
	{
		private JList<Object> subSystems;

		@Override
		protected void createComponents()
		{
			subSystems = new JList<>();
			subSystems.setVisibleRowCount(4);
		}

		@Override
		protected JComponent createView()
		{
			return new JScrollPane(subSystems);
		}

		public void readValues(EcolegoProject project)
		{
			subSystems.setListData(project == null ? new Object[0] : project.getDataModel().getSubSystems().toArray());
		}
	}
}
