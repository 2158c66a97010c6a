/*
 * Builds a context view that lays out contaminants, food and people panels side by side, with a
 * collapsible scenario panel below them. A single DietHandler listens to the current project's
 * data model and mirrors changes in the "Fishes", "Invertebrates" and "Phytoplankton species"
 * index lists into the "Fish prey" and "Invertebrate prey" lists. It also fills the C_prey and
 * p_lipid expressions with equations named after each organism's kind. The food and people tables
 * edit the "Food" subsets and the "Individuals" index list directly, and updateIndexPanel re-reads
 * both whenever the project changes. Most model edits run with the data model's validation
 * switched off and then switched back on in a finally block.
 */
package se.belbezo.forfun.ui.view.context;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTable;

import se.belbezo.ecolego.domain.EcolegoIndexList;
import se.belbezo.ecolego.domain.EntryDataObject;
import se.belbezo.ecolego.domain.Equation;
import se.belbezo.ecolego.domain.Expression;
import se.belbezo.ecolego.domain.ExpressionEntry;
import se.belbezo.ecolego.domain.model.DataModel;
import se.belbezo.ecolego.domain.model.DataObjectFactory;
import se.belbezo.ecolego.domain.model.DataObjectFinder;
import se.belbezo.ecolego.domain.model.EcolegoIndexListModel;
import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.ui.component.EcolegoLabels;
import se.belbezo.ecolego.ui.workbench.EcolegoWorkbench;
import se.belbezo.ecolego.ui.workbench.actions.HelpAction;
import se.belbezo.ecolego.util.GUIUtil;
import se.belbezo.ecolego.util.Util;
import se.belbezo.facilialib.domain.common.DefaultIndex;
import se.belbezo.facilialib.domain.common.IDataObject;
import se.belbezo.facilialib.domain.common.IIndex;
import se.belbezo.facilialib.domain.common.IMaterial;
import se.belbezo.facilialib.domain.common.ISubSystem;
import se.belbezo.facilialib.gui.component.AbstractPanel;
import se.belbezo.facilialib.gui.component.ComponentFactory;
import se.belbezo.facilialib.gui.component.HTMLText;
import se.belbezo.facilialib.gui.component.Labels;
import se.belbezo.facilialib.gui.component.TogglePanel;
import se.belbezo.facilialib.gui.util.dialogs.Dialogs;
import se.belbezo.facilialib.gui.workbench.ActionRepository;
import se.belbezo.facilialib.gui.workbench.Workbench;
import se.belbezo.facilialib.resources.Resources;
import se.belbezo.facilialib.util.ArrayUtil;
import se.belbezo.facilialib.util.EventUtil;
import se.belbezo.facilialib.util.StringUtil;
import se.belbezo.player.main.PlayerDefaults;
import se.belbezo.player.ui.view.context.ContaminantsPanel;
import se.belbezo.player.ui.view.context.PlayerContextView;

public class ForFunContextView extends PlayerContextView {

    public static final String ID = "player-context";

    private FoodPanel foodP;

    private IndividualsPanel individualsP;

    /**
     * One listener instance is kept for the view's lifetime, so notifyProjectChanged can detach
     * exactly the object it attached earlier.
     */
    private final DietHandler dietHandler = new DietHandler();

    public ForFunContextView() {
	}

	public Action[] createActions() {
		return new Action[]{
			new HelpAction(getClass())
		};
	}

	/**
	 * The superclass content is created first, and then the three panels that buildView places.
	 * This method must therefore run before buildView, or the panel fields are still null there.
	 */
	@Override
	public void createContent() {
		super.createContent();

		// Assigns the inherited contaminants field, so inherited code and RemoveContaminantAction
		// both work on this subclass panel.
		contaminantsIndexP = new ForFunContaminantsPanel();

		foodP = new FoodPanel();

		individualsP = new IndividualsPanel();
	}

	protected JComponent buildView() {
		JSplitPane verticalP = ComponentFactory.createSplitPane(JSplitPane.VERTICAL_SPLIT,
			PlayerDefaults.createTitledPanel("Food", foodP.getView()),
			PlayerDefaults.createTitledPanel("People", individualsP.getView()));

		// A resize weight of 0.5 splits extra height evenly between food and people, and the
		// horizontal split below does the same for width.
		verticalP.setResizeWeight(0.5);

		JSplitPane horizontalP = ComponentFactory.createSplitPane(JSplitPane.HORIZONTAL_SPLIT,
			PlayerDefaults.createTitledPanel("Contaminants", contaminantsIndexP.getView()),
			verticalP);

		horizontalP.setResizeWeight(0.5);

		TogglePanel scenarioToggleP = new TogglePanel();
		scenarioToggleP.setContentPane(scenarioP.getView());
		// The scenario panel, an inherited field, starts collapsed, so the split panes take the
		// whole area until the user expands it.
		scenarioToggleP.setCollapsed(true);
		scenarioToggleP.setTitle(EcolegoLabels.SCENARIO);

		JPanel view = new JPanel(new BorderLayout());
		view.add(horizontalP, BorderLayout.CENTER);
		view.add(scenarioToggleP.getView(), BorderLayout.SOUTH);

		return view;
	}

	@Override
	public void notifyProjectChanged(EcolegoProject oldProject, EcolegoProject newProject) {
		super.notifyProjectChanged(oldProject, newProject);
		// Detaching from the old model first stops events from the previous project from editing
		// its prey lists after the switch.
		if (oldProject != null) {
			oldProject.getDataModel().removePropertyChangeListener(dietHandler);
		}
		if (newProject != null) {
			// Moves the one handler to the new project's data model to keep the prey lists aligned.
			newProject.getDataModel().addPropertyChangeListener(dietHandler);
		}
	}

	/**
	 * Handles three kinds of change, dispatched on the type of the event source. An index list
	 * source means an organism was added or removed. An index source means one was renamed or had
	 * its enabled state changed. A subsystem source with a library import means the prey lists and
	 * the C_prey and p_lipid entries get filled. Any other source is ignored.
	 */
	private class DietHandler implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getSource() instanceof EcolegoIndexList) {
				EcolegoIndexList orgList = (EcolegoIndexList) evt.getSource();
				// The prey lists are looked up among the changed list's siblings under the same
				// parent. Either may be null, and the handler methods then return without doing
				// anything.
				EcolegoIndexList fishPreyList = (EcolegoIndexList) orgList.getParent().getByName("Fish prey");
				EcolegoIndexList invertebratePreyList = (EcolegoIndexList) orgList.getParent().getByName("Invertebrate prey");
				// The list name picks the targets. A change to "Fishes" touches only "Fish prey",
				// while a change to "Invertebrates" or "Phytoplankton species" touches both prey
				// lists, because fish also eat invertebrates and plankton. Lists with any other
				// name fall through with no effect.
				boolean fishListChanged = orgList.getName().equals("Fishes");
				boolean invertebrateListChanged = orgList.getName().equals("Invertebrates");
				boolean planktonListChanged = orgList.getName().equals("Phytoplankton species");
				if (fishListChanged) {
					handleIndexAddedOrRemoved(evt, fishPreyList);
				}
				if (invertebrateListChanged || planktonListChanged) {
					handleIndexAddedOrRemoved(evt, invertebratePreyList);
					handleIndexAddedOrRemoved(evt, fishPreyList);
				}
			}
			else if (evt.getSource() instanceof IIndex) {
				IIndex index = (IIndex) evt.getSource();
				// The index's parent is cast to EcolegoIndexList. Its name selects the prey lists
				// the same way as in the list branch above.
				EcolegoIndexList list = (EcolegoIndexList) index.getParent();
				boolean fishIndexChanged = list.getName().equals("Fishes");
				boolean invertebrateIndexChanged = list.getName().equals("Invertebrates");
				boolean planktonIndexChanged = list.getName().equals("Phytoplankton species");
				EcolegoIndexList fishPrey = (EcolegoIndexList) list.getParent().getByName("Fish prey");
				EcolegoIndexList invertebratePrey = (EcolegoIndexList) list.getParent().getByName("Invertebrate prey");
				if (fishIndexChanged) {
					handleIndexRenamedOrDisabled(evt, index, list, fishPrey);
				}
				if (invertebrateIndexChanged || planktonIndexChanged) {
					handleIndexRenamedOrDisabled(evt, index, list, invertebratePrey);
					handleIndexRenamedOrDisabled(evt, index, list, fishPrey);
				}
			}
			else if (evt.getSource() instanceof ISubSystem) {
				// Only the library-imported-date property triggers this branch, and only when the
				// subsystem contains a p_lipid expression. Other subsystem events are ignored.
				if ("library-imported-date".equals(evt.getPropertyName())) {
					ISubSystem subSystem = (ISubSystem) evt.getSource();
					DataModel dataModel = DataModel.getDataModel(subSystem);
					DataObjectFinder finder = dataModel.getFinder();
					Expression pLipid = (Expression) finder.getByName(subSystem, "p_lipid");
					if (pLipid != null) {
						// The previous validation state is saved and restored in finally, so an
						// exception part-way through still leaves the model as it was found.
						boolean wasEnabled = dataModel.isValidationEnabled();
						try {
							dataModel.setValidationEnabled(false);

							// make sure the prey lists contain the organism indices
							EcolegoIndexList fishPreyIndexList =
								(EcolegoIndexList) dataModel.getIndexListModel()
									.getByName("Fish prey");
							EcolegoIndexList invertebratePreyIndexList =
								(EcolegoIndexList) dataModel.getIndexListModel()
									.getByName("Invertebrate prey");


							EcolegoIndexList fishIndexList =
								(EcolegoIndexList) dataModel.getIndexListModel()
									.getByName("Fishes");
							EcolegoIndexList invertebrateIndexList =
								(EcolegoIndexList) dataModel.getIndexListModel()
									.getByName("Invertebrates");
							EcolegoIndexList planktonIndexList =
								(EcolegoIndexList) dataModel.getIndexListModel()
									.getByName("Phytoplankton species");

								// Fish prey receives every fish, invertebrate and plankton index,
								// while invertebrate prey receives only invertebrates and
								// plankton. addIndices skips names already present, so a repeated
								// import adds no duplicates.
								addIndices(fishPreyIndexList, fishIndexList);

								addIndices(fishPreyIndexList, invertebrateIndexList);

							addIndices(fishPreyIndexList, planktonIndexList);

							addIndices(invertebratePreyIndexList, invertebrateIndexList);

							addIndices(invertebratePreyIndexList, planktonIndexList);



							// The first index list of p_lipid drives the loop. For each of its
							// indices, C_prey and p_lipid get an equation built from the organism
							// kind. For example, an index "Cod" whose parent is "Fish prey" and
							// which is also in "Fishes" gives "C_fish[Cod]" and
							// "p_lipid_fish[Cod]".
							EcolegoIndexList preyList = pLipid.getIndexList(0);
							Expression cPrey = (Expression) finder.getByName(subSystem, "C_prey");
							for (IIndex index : preyList) {
								String suffix = getSuffix(index);
								cPrey.put(new ExpressionEntry(
									new Equation("C_" + suffix + "[" + index + "]")), index);
								pLipid.put(new ExpressionEntry(
									new Equation("p_lipid_" + suffix + "[" + index + "]")), index);
							}
						}

						finally{
							dataModel.setValidationEnabled(wasEnabled);
						}
					}
				}
			}
		}

		/**
		 * Copies each organism index into the prey list through DefaultIndex's copy constructor,
		 * matching by name. A null list on either side makes the call do nothing.
		 */
		private void addIndices(EcolegoIndexList preyList, EcolegoIndexList orgList) {
			if(preyList == null || orgList ==null) return;
			for (IIndex i : orgList) {
				if (preyList.getByName(i.getName()) == null) {
					preyList.add(new DefaultIndex(i));
				}
			}
		}

		/**
		 * Reacts to an organism index being added or removed. On an add, a copy of the new index
		 * is appended to the prey list. Every entry data object named C_prey or p_lipid that is
		 * indexed by this prey list then gets an equation for the new index. On a removal, the
		 * prey index with the removed index's name is dropped.
		 */
		private void handleIndexAddedOrRemoved(PropertyChangeEvent evt, EcolegoIndexList preyList) {
			if(preyList == null) return;
			DataModel dataModel = DataModel.getDataModel(preyList);
			boolean wasEnabled = dataModel.isValidationEnabled();
			try {
				dataModel.setValidationEnabled(false);
				if (EventUtil.isAdded(evt)) {
					// The users of the prey list are collected before the new prey index is added.
					// Only C_prey and p_lipid among them receive an entry.
					List<EntryDataObject<?>> users = dataModel.getFinder().getByIndexList(preyList);
					IIndex orgIndex = (IIndex) evt.getNewValue();
					DefaultIndex preyIndex = new DefaultIndex(orgIndex);
					preyList.add(preyIndex);
					for (EntryDataObject<?> edo : users) {
						if (edo.getName().equals("C_prey")) {
							((Expression) edo).put(new ExpressionEntry(
								new Equation("C_" + getSuffix(preyIndex) + "[" + preyIndex + "]")), preyIndex);
						}
						else if (edo.getName().equals("p_lipid")) {
							((Expression) edo).put(new ExpressionEntry(
								new Equation("p_lipid_" + getSuffix(preyIndex) + "[" + preyIndex + "]")), preyIndex);
						}
					}
				}
				else if (EventUtil.isRemoved(evt)) {
					IIndex orgIndex = (IIndex) evt.getOldValue();
					// The removed organism arrives as the event's old value, and its prey copy is
					// found by name, since the prey list holds separate copies rather than the
					// same objects.
					IIndex preyIndex = (IIndex) preyList.getByName(orgIndex.getName());
					preyList.remove(preyIndex);
				}
			}
			finally {
				dataModel.setValidationEnabled(wasEnabled);
			}
		}

		/**
		 * Derives the equation suffix from the index's parent list. Organism lists map directly to
		 * their kind. For the prey lists, the organism lists are checked in order fish,
		 * invertebrate, phytoplankton, and the first one holding the same name wins. For example,
		 * "Daphnia" in "Invertebrate prey" that also appears in "Invertebrates" gives
		 * "invertebrate". If nothing matches, the method returns null.
		 */
		private String getSuffix(IIndex index) {
			EcolegoIndexList parent = (EcolegoIndexList) index.getParent();
			String parentName = parent.getName();
			if ("Fishes".equals(parentName)) {
				return "fish";
			} else if ("Fish prey".equals(parentName)) {
				EcolegoIndexList fishList = (EcolegoIndexList) parent.getParent().getByName("Fishes");
				if(fishList.getByName(index.getName()) != null){
					return "fish";
				}
				EcolegoIndexList invertebrateList = (EcolegoIndexList) parent.getParent().getByName("Invertebrates");
				if(invertebrateList.getByName(index.getName())!=null) {
					return "invertebrate";
				}
				EcolegoIndexList planktonList = (EcolegoIndexList) parent.getParent().getByName("Phytoplankton species");
				if(planktonList.getByName(index.getName()) != null){
					return "phytoplankton";
				}
			} else if ("Invertebrates".equals(parentName)) {
				return "invertebrate";
			} else if ("Invertebrate prey".equals(parentName)) {
				EcolegoIndexList invertebrateList = (EcolegoIndexList) parent.getParent().getByName("Invertebrates");
				if(invertebrateList.getByName(index.getName())!=null) {
					return "invertebrate";
				}
				EcolegoIndexList planktonList = (EcolegoIndexList) parent.getParent().getByName("Phytoplankton species");
				if (planktonList.getByName(index.getName()) != null) {
					return "phytoplankton";
				}
			}
			return null;
		} }

	/**
	 * Called once for each prey list that must follow the organism index. For an
	 * "implicitlyEnabled" change, the prey index with the same name takes the organism's effective
	 * enabled state. For a "name" change, the prey index is found under the old name and renamed
	 * to the new one. If the rename is vetoed, it is logged and the prey index keeps its old name.
	 */
	private void handleIndexRenamedOrDisabled(PropertyChangeEvent evt, IIndex orgIndex, EcolegoIndexList orgList, EcolegoIndexList preyList) {
		if(preyList == null) return;
		DataModel dataModel = DataModel.getDataModel(orgList);
		boolean wasEnabled = dataModel.isValidationEnabled();
		try {
			dataModel.setValidationEnabled(false);
			if ("implicitlyEnabled".equals(evt.getPropertyName())) {
				IIndex preyIndex = (IIndex) preyList.getByName(orgIndex.getName());
				preyIndex.setEnabled(orgIndex.isImplicitlyEnabled());
			}
			else if ("name".equals(evt.getPropertyName())) {
				IIndex preyIndex = (IIndex) preyList.getByName((String) evt.getOldValue());
				try {
					preyIndex.setName((String) evt.getNewValue());
				}
				catch (PropertyVetoException e) {
					Resources.log("Prey name", e);
				}
			}
		}
		finally {
			dataModel.setValidationEnabled(wasEnabled);
		}
	}

	/**
	 * The override has an empty body, so no info panel is updated here.
	 */
	protected void updateInfoPanel(EcolegoProject newProject) {
	}

	/**
	 * Both panels accept a null project and then show empty tables with their add actions
	 * disabled.
	 */
	protected void updateIndexPanel(EcolegoProject newProject) {
		foodP.readValues(newProject);
		individualsP.readValues(newProject);
	}

	/**
	 * The action is created disabled. The contaminants panel's validateActions enables it once the
	 * project has a non-empty material model. The dialog is created on first use and then reused.
	 */
	private static class AddContaminantAction extends AbstractAction {
		AddContaminantDialog dialog;

		public AddContaminantAction() {
			ActionRepository.decorate(this, "AddAction");
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			DataModel model = EcolegoWorkbench.getSelectionManager().getSelectedProject().getDataModel();
			if (model != null) {

				if (dialog == null)
					dialog = new AddContaminantDialog();

				// The new material gets its parent set before the dialog is shown, but it is only
				// added to the material model if the dialog is not cancelled.
				IMaterial material = model.getFactory().createMaterial("Contaminant");
				material.setParent(model.getMaterialModel());
				dialog.showDialog(model, material);
				if (!dialog.isCancelled() && material != null) {
					boolean organic = dialog.isOrganic();
					try {
						model.getMaterialModel().add(material);
						EcolegoIndexListModel iModel = model.getIndexListModel();
						// After the material is added, its entry in the all-material index list is
						// looked up by name. A clone of that entry is put into the "Organic" or
						// "Metal" index list, depending on the dialog's choice. Any exception in
						// these steps is shown in an error dialog.
						IIndex mIndex = (IIndex) iModel.getAllMaterialIndexList().getByName(material.getName());
						EcolegoIndexList sub = organic ? (EcolegoIndexList) iModel.getByName("Organic") : (EcolegoIndexList) iModel.getByName("Metal");
						sub.add((IIndex) DataObjectFactory.clone(mIndex));
					}
					catch (Exception ex) {
						Dialogs.exception("Error adding new contaminant", ex);
					}

				}
			}
		}
	}

	public class RemoveContaminantAction extends AbstractAction {
		public RemoveContaminantAction() {
			ActionRepository.decorate(this, "RemoveAction");
		}

		public void actionPerformed(ActionEvent e) {
			// Only tree nodes whose user object is an IMaterial are collected. Other selected
			// nodes are ignored, and if none qualify, no confirmation dialog appears.
			TreePath[] selected = contaminantsIndexP.getSelectionPaths();

			List<IMaterial> toRemove = new ArrayList<IMaterial>();
			for (TreePath path : selected) {
				Object o = GUIUtil.getUserObject(path);
				if (o instanceof IMaterial) {
					toRemove.add((IMaterial) o);
				}
			}

			if (toRemove.size() > 0) {
				String text = "Are you sure that you want to permanently remove "+StringUtil.toString(toRemove)+"?";
				if (Dialogs.confirm(getViewComponent(), text)) {
					DataModel model = EcolegoWorkbench.getSelectionManager().getSelectedProject().getDataModel();
					model.getMaterialModel().removeAll(toRemove);
				}
			}
		}
	}

	/**
	 * Replaces the inherited panel's actions and toolbar with add and remove contaminant buttons.
	 * It re-checks their enabled state on every selection change in the right-hand tree and after
	 * every data reload.
	 */
	private class ForFunContaminantsPanel extends ContaminantsPanel {

		protected void createComponents() {
			super.createComponents();
			JTree right = (JTree) getSelectPanel().getRightComponent();
			right.addTreeSelectionListener(evt -> {
				validateActions();
			});
		}

		public void setData(List<? extends IDataObject> list) {
			super.setData(list);
			validateActions();
		}

		protected void createActions() {
			getActionMap()
				.put("add-contaminant", new AddContaminantAction());

			getActionMap()
				.put("remove-contaminant", new RemoveContaminantAction());
		}

		protected JToolBar createToolBar() {
			JToolBar toolBar = ComponentFactory.createToolBar();

			toolBar.add(ComponentFactory.createButton(getActionMap()
															.get("add-contaminant")));

			toolBar.add(ComponentFactory.createButton(getActionMap()
															.get("remove-contaminant")));

			return toolBar;
		}

		protected int getToolBarLocation() {
			return SwingConstants.BOTTOM;
		}

		/**
		 * Add is enabled only while a project exists and its material model is not empty. Remove
		 * is enabled only while at least one tree path is selected. Without a project, both are
		 * disabled.
		 */
		public void validateActions() {
			if (Util.getProject() != null) {
				getActionMap().get("add-contaminant")
					.setEnabled(!Util.getProject().getDataModel().getMaterialModel()
									.isEmpty());

				TreePath[] paths = contaminantsIndexP.getSelectionPaths();

				getActionMap().get("remove-contaminant")
					.setEnabled(!ArrayUtil.isEmpty(paths));
			}
			else {
				getActionMap().get("add-contaminant")
					.setEnabled(false);

				getActionMap().get("remove-contaminant")
					.setEnabled(false);
			}
		}
	}

	/**
	 * Shows the indices of all "Food" subsets in one table. A combo box in the toolbar chooses
	 * which subset the add button puts a new food into.
	 */
	private static class FoodPanel extends AbstractPanel {
		JXTable table;

		FoodTableModel tableModel;

		JComboBox<EcolegoIndexList> foodTypeCB;

		/**
		 * The table is reloaded first, because the combo's choices come from the subsets it has
		 * just read. The previous choice is re-selected only if that same list still exists, and
		 * an empty combo is disabled.
		 */
		public void readValues(EcolegoProject project) {
			tableModel.readValues(project);

			Object selected = foodTypeCB.getSelectedItem();
			DefaultComboBoxModel<EcolegoIndexList> foodTypeModel = new DefaultComboBoxModel<EcolegoIndexList>();
			List<EcolegoIndexList> lists = tableModel.getAvailableFoodTypes();
			GUIUtil.copyInto(foodTypeModel, lists);
			foodTypeCB.setModel(foodTypeModel);
			if (lists.contains(selected))
				foodTypeCB.setSelectedItem(selected);

			foodTypeCB.setEnabled(foodTypeModel.getSize() > 0);

			validateActions();
		}

		public void validateActions() {
			getActionMap().get("add-food").setEnabled(tableModel.canAdd());
			getActionMap().get("remove-food").setEnabled(tableModel.canRemove(GUIUtil.getSelectedRows(table)));
		}

		protected void createActions() {
			getActionMap().put("add-food", new AddFoodAction());
			getActionMap().put("remove-food", new RemoveFoodAction());
		}

		protected JToolBar createToolBar() {
			JToolBar toolBar = ComponentFactory.createToolBar();
			toolBar.add(ComponentFactory.createButton(getActionMap().get("add-food")));
			toolBar.add(foodTypeCB);
			toolBar.add(ComponentFactory.createButton(getActionMap().get("remove-food")));
			toolBar.add(Box.createHorizontalGlue());
			return toolBar;
		}

		protected int getToolBarLocation() {
			return SwingConstants.BOTTOM;
		}

		protected JComponent createView() {
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(ComponentFactory.createScrollPane(table));
			return panel;
		}

		protected void createComponents() {
			tableModel = new FoodTableModel();
			table = ComponentFactory.createTable(tableModel);
			// Column 2, the food type, reports IDataObject as its class, so this editor is used
			// for it.
			table.setDefaultEditor(IDataObject.class, new FoodTypeCellEditor());
			foodTypeCB = ComponentFactory.createComboBox(new EcolegoIndexList[0]);
			foodTypeCB.setMaximumSize(new Dimension(150, 20));
			GUIUtil.bindToActionValidator(table, this);
		}

		/**
		 * Offers the current food subsets as choices for the type column. The combo model is
		 * cleared and refilled each time editing starts on a non-null value, so subsets added
		 * since the last edit appear.
		 */
		public class FoodTypeCellEditor extends DefaultCellEditor {
			private final DefaultComboBoxModel model;

			public FoodTypeCellEditor() {
				super(ComponentFactory.createComboBox(new DefaultComboBoxModel()));
				model = (DefaultComboBoxModel) ((JComboBox) editorComponent).getModel();
			}

			@Override
			public Component getTableCellEditorComponent(JTable table, Object o, boolean isSelected, int row, int column) {
				if (o != null) {
					model.removeAllElements();
					GUIUtil.copyInto(model, ((FoodTableModel) table.getModel()).getAvailableFoodTypes());
				}
				return super.getTableCellEditorComponent(table, o, isSelected, row, column);
			}
		}

		private class AddFoodAction extends AbstractAction {
			public AddFoodAction() {
				ActionRepository.decorate(this, "AddAction");
			}

			public void actionPerformed(ActionEvent e) {
				// Uses the combo's current selection. validateActions enables this action only
				// while canAdd is true, that is, while the Food list and at least one subset
				// exist.
				tableModel.add((EcolegoIndexList) foodTypeCB.getSelectedItem());
			}
		}

		private class RemoveFoodAction extends AbstractAction {
			public RemoveFoodAction() {
				ActionRepository.decorate(this, "RemoveAction");
				setEnabled(false);
			}

			public void actionPerformed(ActionEvent e) {
				tableModel.remove(GUIUtil.getSelectedRows(table));
			}
		}
	}

	/**
	 * Rows are the indices of every subset of "Food", concatenated in the sorted order of the
	 * subsets. Each subset index has a same-named index in the Food superset. Enabled state and
	 * name are edited on that superset index, while type and description are edited on the subset
	 * index.
	 */
	private static class FoodTableModel extends AbstractTableModel {
		private List<IIndex> indices;

		private EcolegoIndexList foodList;

		private List<EcolegoIndexList> foodSubSetLists;

		public void readValues(EcolegoProject project) {
			// All three fields are reset before reading. A null project or a missing "Food" list
			// therefore leaves empty lists rather than stale rows from the previous project.
			foodList = null;
			indices = new ArrayList<IIndex>();
			foodSubSetLists = new ArrayList<EcolegoIndexList>();

			if (project != null) {
				EcolegoIndexListModel indexListModel = project.getDataModel().getIndexListModel();
				foodList = (EcolegoIndexList) indexListModel.getByName("Food");
				if (foodList != null) {
					// Subsets are the lists that report isSubSet and whose root index list is the
					// Food list itself. They are ordered by the lists' natural ordering.
					foodSubSetLists = indexListModel.stream()
						.filter(list -> list.isSubSet() && list.getRootIndexList() == foodList)
						.sorted()
						.collect(Collectors.toList());
					foodSubSetLists.forEach(list -> indices.addAll(list));
				}
			}
			fireTableDataChanged();
		}

		public List<EcolegoIndexList> getAvailableFoodTypes() {
			return foodSubSetLists;
		}

		public boolean canRemove(int[] selectedRows) {
			if (ArrayUtil.isEmpty(selectedRows))
				return false;
			return true;
		}

		public boolean canAdd() {
			if (foodList != null && !foodSubSetLists.isEmpty()) {
				return true;
			}
			return false;
		}

		/**
		 * The name is made unique within the Food superset, using the chosen subset's name as the
		 * base. The index is added to the superset first, and then a clone goes into the subset.
		 * The clone is appended as the last row: with 3 rows, the new row is 3, and rows 3 to 3
		 * are reported inserted.
		 */
		public void add(EcolegoIndexList list) {
			String name = DataObjectFactory.createName(list.getName(), foodList);
			IIndex index = new DefaultIndex(name);

			// Add the index to the superset (the Food index list)
			foodList.add(index);

			// Now clone the super index and add to the chosen subset
			IIndex subIndex = (IIndex) DataObjectFactory.clone(index);

			list.add(subIndex);

			indices.add(subIndex);

			int row = indices.size();

			fireTableRowsInserted(row - 1, row - 1);
		}

		/**
		 * Selected rows are turned into indices before anything is removed, so removals cannot
		 * shift the rows still to be read. For each index, the superset entry with the same name
		 * is removed from the Food list, and the row entry is dropped.
		 */
		public void remove(int[] selectedRows) {
			List<IIndex> toRemove = new ArrayList<IIndex>();
			for (int modelRow : selectedRows) {
				toRemove.add(indices.get(modelRow));
			}

			if (toRemove.size() > 0) {
				DataModel dataModel = DataModel.getDataModel(foodList);
				dataModel.setValidationEnabled(false);
				try {
					for (IIndex index : toRemove) {
						IIndex superIndex = (IIndex) foodList.getByName(index.getName());
						foodList.remove(superIndex);
						indices.remove(index);
					}
				}
				finally {
					// Validation is set to on afterwards, regardless of its state before the call.
					dataModel.setValidationEnabled(true);
				}
			}

			fireTableDataChanged();
		}

		public int getRowCount() {
			return indices != null ? indices.size() : 0;
		}

		public int getColumnCount() {
			return 4;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			IIndex index = indices.get(rowIndex);
			switch (columnIndex) {
				case 0: return index.isEnabled();
				case 1: return index.getName();
				case 2: return index.getParent();
				case 3: return index.getDescription();
				default: return null;
			}
		}

		public String getColumnName(int column) {
			switch (column) {
				case 0: return Labels.ENABLED;
				case 1: return Labels.NAME;
				case 2: return Labels.TYPE;
				case 3: return Labels.DESCRIPTION;
				default: return null;
			}
		}

		public Class<?> getColumnClass(int columnIndex) {
			switch (columnIndex) {
				case 0: return Boolean.class;
				case 1: return String.class;
				case 2: return IDataObject.class;
				case 3: return HTMLText.class;
				default: return null;
			}
		}

		/**
		 * Every cell is editable, including the type column, which moves an index between subsets.
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return true;
		}

		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			IIndex index = indices.get(rowIndex);

			// Edits to enabled state and name go to the superset index, found by the row index's
			// current name.
			IIndex parentIndex = (IIndex) foodList.getByName(index.getName());

			switch (columnIndex) {
				case 0: parentIndex.setEnabled((Boolean) aValue);
					break;
				case 1:
					try {
						parentIndex.setName((String) aValue);
					}
					catch (PropertyVetoException e) {
						e.printStackTrace();
					}
					break;
				case 2:
					// The index moves only when the chosen list differs from its current parent.
					// It is removed from the old subset before being added to the new one.
					EcolegoIndexList oldParent = (EcolegoIndexList) index.getParent();
					if (oldParent != aValue) {
						oldParent.remove(index);
						((EcolegoIndexList) aValue).add(index);
					}
					break;
				case 3:
					index.setDescription((String) aValue);
					break;
			}
		}
	}

	/**
	 * Lists the "Individuals" index list with buttons to add one person, add several, or remove
	 * the selected rows. A note below the table explains when the list is relevant.
	 */
	private static class IndividualsPanel extends AbstractPanel {
		JXTable table;

		private IndividualsTableModel tableModel;

		public void readValues(EcolegoProject project) {
			tableModel.readValues(project);

			validateActions();
		}

		public void validateActions() {
			getActionMap().get("add-individual").setEnabled(tableModel.canAdd());
			getActionMap().get("add-individuals").setEnabled(tableModel.canAdd());
			// Remove depends only on a row being selected, while both add actions depend on the
			// Individuals list existing.
			getActionMap().get("remove-individual").setEnabled(table.getSelectedRow() != -1);
		}

		protected void createActions() {
			getActionMap().put("add-individual", new AddIndividualAction());
			getActionMap().put("add-individuals", new AddIndividualsAction());
			getActionMap().put("remove-individual", new RemoveIndividualAction());
		}

		protected int getToolBarLocation() {
			return SwingConstants.BOTTOM;
		}

		protected JToolBar createToolBar() {
			JToolBar toolBar = ComponentFactory.createToolBar();
			toolBar.add(ComponentFactory.createButton(getActionMap().get("add-individual")));
			toolBar.add(ComponentFactory.createButton(getActionMap().get("add-individuals")));
			toolBar.add(ComponentFactory.createButton(getActionMap().get("remove-individual")));
			return toolBar;
		}

		protected JComponent createView() {
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(ComponentFactory.createScrollPane(table));

			panel.add(ComponentFactory.createLabel("<HTML>" +
				"Note: This panel is only relevant when modelling exposure to populations using the population intake or body population models," +
				" and is empty until you have added one of them. "
				
				+ "</HTML>"), BorderLayout.SOUTH);
			return panel;
		}

		protected void createComponents() {
			tableModel = new IndividualsTableModel();
			table = ComponentFactory.createTable(tableModel);
			GUIUtil.bindToActionValidator(table, this);
		}

		private class AddIndividualAction extends AbstractAction {
			public AddIndividualAction() {
				ActionRepository.decorate(this, "AddAction");
				setEnabled(false);
			}
			public void actionPerformed(ActionEvent e) {
				tableModel.add();
			}
		}

		private class AddIndividualsAction extends AbstractAction {
			public AddIndividualsAction() {
				ActionRepository.decorate(this, "AddManyAction");
				setEnabled(false);
			}
			public void actionPerformed(ActionEvent e) {
				// The dialog proposes 10 as the count. A result of -1 skips the add.
				int i = Dialogs.showInputDialog(Workbench.getFrame(), "Please enter the number of individuals to add", Labels.ADD, 10);
				if (i != -1) {
					tableModel.add(i);
				}
			}
		}

		private class RemoveIndividualAction extends AbstractAction {
			public RemoveIndividualAction() {
				super("Remove");
				setEnabled(false);
			}
			public void actionPerformed(ActionEvent e) {
				tableModel.remove(GUIUtil.getSelectedRows(table));
			}
		}
	}

	/**
	 * Rows map directly to positions in the "Individuals" index list. There is no separate row
	 * cache, so the row count always follows the list's size.
	 */
	private static class IndividualsTableModel extends AbstractTableModel {
		EcolegoIndexList individualsList;

		public void readValues(EcolegoProject project) {
			individualsList = null;
			if (project != null) {
				individualsList = (EcolegoIndexList) project.getDataModel().getIndexListModel().getByName("Individuals");
			}
			fireTableDataChanged();
		}


		public boolean canAdd() {
			if (individualsList != null) return true;
			return false;
		}

		public void remove(int[] selectedRows) {
			List<IIndex> indices = new ArrayList<IIndex>();

			// Indices are collected before any removal, so the selected positions still point at
			// the intended rows while they are read.
			for (int modelRow : selectedRows) {
				indices.add((IIndex) individualsList.get(modelRow));
			}

			if (indices.size() > 0) {
				DataModel dataModel = DataModel.getDataModel(individualsList);
				dataModel.setValidationEnabled(false);
				try {
					for (IIndex index : indices) {
						individualsList.remove(index);
					}
				}
				finally {
					dataModel.setValidationEnabled(true);
				}
			}
			fireTableDataChanged();
		}

		public void add() {
			DataModel dataModel = DataModel.getDataModel(individualsList);
			dataModel.setValidationEnabled(false);
			try {
				// The name is made unique within the list, using "Person" as the base.
				String name = DataObjectFactory.createName("Person", individualsList);
				IIndex index = new DefaultIndex(name);

				individualsList.add(index);
				fireTableDataChanged();
			}
			finally {
				dataModel.setValidationEnabled(true);
			}
		}

		public void add(int n) {
			DataModel dataModel = DataModel.getDataModel(individualsList);
			dataModel.setValidationEnabled(false);
			try {
				for (int i = 0; i < n; i++) {
					// Each name uses "Person k" as its base, with k running from 1 to n, and is
					// made unique within the list. For example, n = 3 gives the bases "Person 1",
					// "Person 2" and "Person 3".
					String name = DataObjectFactory.createName("Person "+(i+1), individualsList);
					IIndex index = new DefaultIndex(name);
					individualsList.add(index);
				}
				fireTableDataChanged();
			}
			finally {
				dataModel.setValidationEnabled(true);
			}
			fireTableDataChanged();
		}

		public int getRowCount() {
			return individualsList == null ? 0 : individualsList.size();
		}

		public int getColumnCount() {
			return 3;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			switch (columnIndex) {
				case 0: return ((IIndex) individualsList.get(rowIndex)).isEnabled();
				// The name column shows the index's toString value, while setValueAt writes the
				// new name through setName.
				case 1: return ((IIndex) individualsList.get(rowIndex)).toString();
				case 2: return ((IIndex) individualsList.get(rowIndex)).getComment();
				default: return null;
			}
		}

		public String getColumnName(int column) {
			switch (column) {
				case 0: return Labels.ENABLED;
				case 1: return Labels.NAME;
				case 2: return Labels.DESCRIPTION;
				default: return null;
			}
		}

		public Class<?> getColumnClass(int columnIndex) {
			switch (columnIndex) {
				case 0: return Boolean.class;
				case 1: return String.class;
				case 2: return HTMLText.class;
				default: return null;
			}
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return true;
		}

		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			IIndex index = (IIndex) individualsList.get(rowIndex);
			switch (columnIndex) {
				case 0: index.setEnabled((Boolean) aValue);
					break;
				case 1:
					try {
						index.setName((String) aValue);
					}
					catch (PropertyVetoException e) {
						e.printStackTrace();
					}
					break;
				case 2:
					index.setComment((String) aValue);
					break;
			}
		}
	}
}
