/*
 * Modal Swing view for choosing which VEGA value to import for each material of a parameter.
 * showDialog(parameter) first runs VegaWorker under a progress dialog, which calls VegaClient off
 * the event thread. On success it builds a VegaDialogModel and a VegaDialogPresenter and shows the
 * dialog. It commits the model only when the user confirms. The public setters and the change hook
 * are the view side that VegaDialogPresenter drives.
 */
package se.belbezo.forfun.plugins.vega.ui;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Dimension;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

import se.belbezo.ecolego.domain.EcolegoIndexList;
import se.belbezo.ecolego.domain.EcolegoParameter;
import se.belbezo.ecolego.domain.model.DataModel;
import se.belbezo.ecolego.main.Initializer;
import se.belbezo.ecolego.util.TestUtil;
import se.belbezo.facilialib.domain.common.IMaterial;
import se.belbezo.facilialib.gui.component.AbstractDialog;
import se.belbezo.facilialib.gui.component.ComponentFactory;
import se.belbezo.facilialib.gui.component.table.BelbezoTable;
import se.belbezo.facilialib.gui.util.ChangeHandler;
import se.belbezo.facilialib.gui.util.ReportingSwingWorker;
import se.belbezo.facilialib.gui.util.dialogs.Dialogs;
import se.belbezo.facilialib.gui.util.dialogs.ProgressDialog;
import se.belbezo.facilialib.gui.workbench.Workbench;
import se.belbezo.forfun.plugins.vega.client.VegaClient;
import se.belbezo.forfun.plugins.vega.client.VegaResult;

public class VegaDialog extends AbstractDialog {

	/**
	 * Background task that connects to VEGA and runs every material. It keeps either the result
	 * map or the exception so showDialog can read them after ProgressDialog.execute returns.
	 */
	private class VegaWorker extends ReportingSwingWorker<Map<IMaterial, VegaResult>, Void> {

		private Map<IMaterial, VegaResult> result;
		private Exception exception;
		private EcolegoParameter parameter;
	
		public VegaWorker(EcolegoParameter parameter) {
			this.parameter = parameter;
		}
		
		@Override
		protected Map<IMaterial, VegaResult> doInBackground() throws Exception {
			VegaClient client = new VegaClient();

			try {
				// Any connect failure is replaced by a fixed message. Through get() it arrives
				// wrapped in an ExecutionException whose message is "java.lang.Exception: Could
				// not connect to VEGA".
				client.connect();
			}
			catch ( Exception e ) {
				throw new Exception("Could not connect to VEGA");
			}
			
			return client.run(parameter, getProgressSupport());
		}
		
		/**
		 * Runs once the background work ends. It catches every exception from get(), including
		 * cancellation, so exactly one of result or exception is set.
		 */
		protected void done() {
			try {
				result = get();
			}
			catch (Exception e) {
				exception = e;
			}
		}
	
		public Map<IMaterial, VegaResult> getResult() {
			return result;
		}
		
		public Exception getException() {
			return exception;
		}
	}
	
	private JComboBox<Object> materialCB;
	private BelbezoTable table;
	
	public VegaDialog() {
		super(true);
		
		setTitle("VEGA");
	}
	
	/**
	 * Initial dialog size in pixels, 700 wide by 400 high.
	 */
	public Dimension getDefaultSize() {
		return new Dimension(700, 400);
	}
	
	@Override
	protected JComponent createView() {
		// Three columns: a 100dlu combo column, a 10dlu gap and a growing column. The rows are a
		// label, the combo box, a 3dlu gap, a label and a growing table row.
		PanelBuilder builder = new PanelBuilder(new FormLayout("100dlu,10dlu,0dlu:grow", "pref,pref,3dlu,pref,0dlu:grow"));
		CellConstraints cc = new CellConstraints();
		
		builder.addLabel("Molecule", cc.xy(1, 1));
		builder.add(materialCB, cc.xy(1, 2));
		
		builder.addLabel("Available data", cc.xy(1, 4));
		
		// The table spans all three columns, filled horizontally and aligned to the top.
		builder.add(new JScrollPane(table), cc.xyw(1, 5, 3, "f,t"));
		builder.setDefaultDialogBorder();
		
		return builder.getPanel();
	}

	/**
	 * createView places these components, so they must exist before the view is built.
	 */
	protected void createComponents() {
		materialCB = ComponentFactory.createComboBox();
		table = ComponentFactory.createTable();
		table.setAutoPack(true);
}

	/**
	 * A new combo model fires a "model" property change, and DefaultComboBoxModel selects the
	 * first item. Together these refresh the table with the first material's options.
	 */
	public void setAvailableMaterials(List<IMaterial> materials) {
		materialCB.setModel(new DefaultComboBoxModel<>(materials.toArray()));
	}
	
	public IMaterial getSelectedMaterial() {
		return (IMaterial) materialCB.getSelectedItem();
	}
	public void setSelectedMaterial(IMaterial material) {
		materialCB.setSelectedItem(material);
	}
	
	/**
	 * The handler is registered twice: for item events, fired on both deselect and select, and for
	 * model replacement. One user selection can therefore refresh the table twice.
	 */
	public void whenSelectedMaterialChanges(ChangeHandler handler) {
		materialCB.addItemListener(handler);
		materialCB.addPropertyChangeListener("model", handler);
	}

	public void setTableModel(TableModel tableModel) {
		table.setModel(tableModel);
	}
	
	/**
	 * The dialog, model and presenter are created only when the worker neither failed nor was
	 * aborted.
	 */
	public void showDialog(EcolegoParameter parameter) {
		VegaWorker worker = new VegaWorker(parameter);
		ProgressDialog.execute(Workbench.getFrame(), "Running VEGA", worker, true);
		
		if ( worker.getException() != null ) {
			// The message text is the ExecutionException text, which already contains the
			// exception class of the cause.
			Dialogs.error("Failed to run QSAR models: " + worker.getException().getMessage());
			worker.getException().printStackTrace();
		}
		else if ( !worker.isAborted() ) {
			Map<IMaterial, VegaResult> result = worker.getResult();
			VegaDialogModel model = new VegaDialogModel(parameter, result);
			VegaDialogPresenter presenter = new VegaDialogPresenter(this, model);
			
			showDialog();
			// Changes are written into the parameter only on confirm; cancelling leaves the
			// parameter as it was.
			if ( isConfirmed() ) {
				model.commit();
			}
			
			model.release();
			presenter.release();
		}
	}

	public void showException(IOException exception) {
		Dialogs.exception(exception);
	}

	/**
	 * Demo setup: two materials with SMILES, an "Organic" index list naming both, and a "QSAR:BCF"
	 * tag. With these, VegaUtil yields model "BCF" and both materials are run.
	 */
	public static void main(String[] args) throws Exception {
		Initializer.init();
		DataModel dataModel = new DataModel();
		IMaterial benzo = TestUtil.createMaterial(dataModel, "Benzo(a)Pyrene");
		benzo.setProperty("smiles", "C1=CC=C2C3=C4C(=CC2=C1)C=CC5=C4C(=CC=C5)C=C3");

		IMaterial pcb101 = TestUtil.createMaterial(dataModel, "PCB101");
		pcb101.setProperty("smiles", "C1=CC(=C(C=C1Cl)C2=CC(=C(C=C2Cl)Cl)Cl)Cl");
		EcolegoIndexList organics = TestUtil.createIndexList(dataModel, "Organic", "Benzo(a)Pyrene", "PCB101");
		
		EcolegoParameter parameter = TestUtil.createParameter(dataModel, null, "Parume", organics);
		parameter.addTag(dataModel.getAnnotationModel().getTag("QSAR:BCF"));
		
		new VegaDialog().showDialog(parameter);
	}	
}
