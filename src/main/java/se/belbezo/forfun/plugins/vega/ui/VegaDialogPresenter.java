/*
 * Connects VegaDialog to VegaDialogModel. An inner table model shows one row per import option of
 * the material selected in the combo box. Both a change of selected material and the model's
 * "import-options" event reload the rows. Ticking the first column passes the choice to
 * model.selectImportOption, and the event it fires refreshes the table. The Report column holds an
 * action that opens the option's report.
 */
package se.belbezo.forfun.plugins.vega.ui;

import com.google.common.collect.ImmutableList;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.table.AbstractTableModel;

import se.belbezo.facilialib.domain.common.IMaterial;

public class VegaDialogPresenter {

	private VegaDialog view;
	private VegaDialogModel model;

	private VegaTableModel tableModel;
	
	public VegaDialogPresenter(VegaDialog view, VegaDialogModel model) {
		this.view = view;
		this.model = model;
		
		// The lambda reads tableModel only when the event fires, by which time the field is
		// assigned just below.
		this.model.addPropertyChangeListener(VegaDialogModel.PROPERTY_IMPORT_OPTIONS, e -> tableModel.refresh());
		
		tableModel = new VegaTableModel();
		view.setTableModel(tableModel);
		view.whenSelectedMaterialChanges(this::handleMaterialSelected);
		// Set last so that the "model" change it fires refreshes a table model that is already
		// attached, giving the table its first rows.
		view.setAvailableMaterials(model.getMaterials());
	}

	private void handleMaterialSelected() {
		tableModel.refresh();
	}

	public void release() {}
	
	private class VegaTableModel extends AbstractTableModel {

		/**
		 * These indices must match the switch cases and the column count of 6 below.
		 */
		private static final int COLUMN_SELECTED = 0;
		private static final int COLUMN_VALUE = 1;
		private static final int COLUMN_SOURCE = 2;
		private static final int COLUMN_DESCRIPTION = 3;
		private static final int COLUMN_INDEX = 4;
		private static final int COLUMN_REPORT = 5;
		
		private List<ImportOption> options = ImmutableList.of();
	
		/**
		 * Always reads the view's current selection, so the rows track whichever material the
		 * combo box shows.
		 */
		public void refresh() {
			IMaterial material = view.getSelectedMaterial();
			options = model.getImportOptions(material);
			fireTableDataChanged();
		}
		
		@Override
		public String getColumnName(int col) {
			switch ( col ) {
			case COLUMN_SELECTED: return " ";
			case COLUMN_VALUE: return "Value";
			case COLUMN_SOURCE: return "Source";
			case COLUMN_DESCRIPTION: return "Description";
			case COLUMN_INDEX: return "ADI";
			case COLUMN_REPORT: return "Report";
			default: return null;
			}
		}

		@Override
		public int getRowCount() {
			return options.size();
		}

		@Override
		public int getColumnCount() {
			return 6;
		}

		@Override
		public Class<?> getColumnClass(int col) {
			switch ( col ) {
			case COLUMN_SELECTED: return Boolean.class;
			case COLUMN_VALUE: return Double.class;
			case COLUMN_SOURCE: return String.class;
			case COLUMN_DESCRIPTION: return String.class;
			case COLUMN_INDEX: return String.class;
			// The table draws and edits Action values, so the report cell behaves as a button.
			case COLUMN_REPORT: return Action.class;
			default: return null;
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			ImportOption option = options.get(rowIndex);
			
			switch ( columnIndex ) {
			case COLUMN_SELECTED: return option.isSelected();
			case COLUMN_VALUE: return option.getValue();
			case COLUMN_SOURCE: return option.getSource();
			case COLUMN_DESCRIPTION: return option.getDescription();
			case COLUMN_INDEX: return option.getAdIndex();
			// A new action is made on each call; cells for options without a report hold null and
			// are not editable.
			case COLUMN_REPORT: return option.isReportAvailable() ? new ReportAction(option) : null;
			default: return null;
			}
		}
		
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if ( columnIndex == COLUMN_SELECTED ) {
				return true;
			}
			if ( columnIndex == COLUMN_REPORT && getValueAt(rowIndex, columnIndex) != null ) {
				return true;
			}
			
			return false;
		}
		
		@Override
		public void setValueAt(Object value, int row, int col) {
			
			if ( col == COLUMN_SELECTED ) {
				ImportOption option = options.get(row);
				IMaterial material = view.getSelectedMaterial();
				model.selectImportOption(material, option);
			}
		}
		
	}
	
	/**
	 * Button action for one option's report; IOExceptions from opening the file are shown through
	 * the view.
	 */
	private class ReportAction extends AbstractAction {

		private ImportOption option;

		public ReportAction(ImportOption option) {
			super("Show report");
			
			this.option = option;
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				model.showReport(option);
			}
			catch (IOException e1) {
				view.showException(e1);
			}
		}
		
	}
}
