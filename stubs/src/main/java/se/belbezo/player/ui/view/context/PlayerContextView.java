// Stand-in for the host framework: the project's context: contaminants and the scenario's index lists.
package se.belbezo.player.ui.view.context;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import se.belbezo.ecolego.domain.EcolegoIndexList;
import se.belbezo.ecolego.domain.model.DataObjectFactory;
import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.domain.model.MaterialModel;
import se.belbezo.ecolego.util.GUIUtil;
import se.belbezo.facilialib.domain.common.DefaultIndex;
import se.belbezo.facilialib.domain.common.IIndex;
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
	 * The scenario's index lists: pick one, then add, remove, rename, enable or disable its
	 * indices.
	 */
	public static class ScenarioPanel extends AbstractPanel
	{
		private JComboBox<EcolegoIndexList> listCB;
		private IndexTableModel tableModel;
		private JTable table;

		@Override
		protected void createComponents()
		{
			listCB = new JComboBox<>();
			tableModel = new IndexTableModel();
			table = new JTable(tableModel);
			table.setPreferredScrollableViewportSize(new Dimension(400, 100));
			listCB.addActionListener(e -> tableModel.fireTableDataChanged());
		}

		@Override
		protected JComponent createView()
		{
			JButton addB = new JButton("Add index");
			addB.addActionListener(e -> list().add(new DefaultIndex(DataObjectFactory.createName("Index", list()))));
			JButton removeB = new JButton("Remove index");
			removeB.addActionListener(e -> {
				List<IIndex> selected = new ArrayList<>();
				for (int row : GUIUtil.getSelectedRows(table))
					selected.add((IIndex) list().get(row));
				list().removeAll(selected);
			});
			JPanel top = new JPanel();
			top.add(listCB);
			top.add(addB);
			top.add(removeB);
			JPanel view = new JPanel(new BorderLayout());
			view.add(top, BorderLayout.NORTH);
			view.add(new JScrollPane(table), BorderLayout.CENTER);
			return view;
		}

		private EcolegoIndexList list()
		{
			return (EcolegoIndexList) listCB.getSelectedItem();
		}

		public void readValues(EcolegoProject project)
		{
			listCB.setModel(new DefaultComboBoxModel<>(project == null ? new EcolegoIndexList[0]
					: project.getDataModel().getIndexListModel().stream().toArray(EcolegoIndexList[]::new)));
			if (project != null)
				project.getDataModel().addPropertyChangeListener(e -> tableModel.fireTableDataChanged());
			tableModel.fireTableDataChanged();
		}

		private class IndexTableModel extends AbstractTableModel
		{
			@Override
			public int getRowCount()
			{
				return list() == null ? 0 : list().size();
			}

			@Override
			public int getColumnCount()
			{
				return 2;
			}

			@Override
			public String getColumnName(int column)
			{
				return column == 0 ? "Enabled" : "Name";
			}

			@Override
			public Class<?> getColumnClass(int column)
			{
				return column == 0 ? Boolean.class : String.class;
			}

			@Override
			public boolean isCellEditable(int row, int column)
			{
				return true;
			}

			@Override
			public Object getValueAt(int row, int column)
			{
				IIndex index = (IIndex) list().get(row);
				return column == 0 ? index.isEnabled() : index.getName();
			}

			@Override
			public void setValueAt(Object value, int row, int column)
			{
				IIndex index = (IIndex) list().get(row);
				if (column == 0)
					index.setEnabled((Boolean) value);
				else
					((DefaultIndex) index).setName((String) value);
			}
		}
	}
}
