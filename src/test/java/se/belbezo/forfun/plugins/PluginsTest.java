/*
 * Drives the Babar and Vega plug-ins through the running program: the Babar folder set in
 * Preferences and Babar launched from the parameter view's toolbar, VEGA values chosen in its
 * dialog and written to a parameter or dropped on Cancel, an error shown for an incomplete VEGA
 * folder, and VegaClient.main run against a folder named by a system property. Each dialog handler
 * is registered before the click that opens the dialog, because that click blocks on the event
 * thread until the handler closes it.
 */
package se.belbezo.forfun.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.belbezo.forfun.TestSupport.find;

import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.belbezo.ecolego.domain.EcolegoParameter;
import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.domain.util.PropertyHelper;
import se.belbezo.facilialib.domain.common.IIndex;
import se.belbezo.facilialib.gui.workbench.ActionRepository;
import se.belbezo.facilialib.gui.workbench.Workbench;
import se.belbezo.facilialib.resources.Resources;
import se.belbezo.forfun.TestSupport;
import se.belbezo.forfun.plugins.vega.client.VegaClient;
import se.belbezo.player.ui.view.parameter.PlayerParameterView;

class PluginsTest {

	/**
	 * Absolute, so the File read back from the babar.path preference can compare equal to BABAR.
	 */
	private static final File BABAR = new File("stubs/babar").getAbsoluteFile();
	private static final File VEGA = new File("stubs/vega").getAbsoluteFile();

	@Test
	void babarPageStoresTheFolderAndTheParameterViewLaunchesBabar() throws Exception {
		TestSupport.start();
		File log = new File(BABAR, "run.log");
		// The log is deleted first, so its later appearance shows that this run launched Babar.
		log.delete();
		List<Object> seen = new ArrayList<>();
		whenDialogOpens("Preferences", d -> {
			JTabbedPane tabs = find(d, JTabbedPane.class, t -> true);
			tabs.setSelectedIndex(tabs.indexOfTab("Babar"));
			Container page = (Container) tabs.getSelectedComponent();
			JTextField field = find(page, JTextField.class, f -> true);
			AbstractButton open = find(page, AbstractButton.class, b -> "Test".equals(b.getText()));
			JLabel path = find(page, JLabel.class, l -> "Path".equals(l.getText()));
			field.setText(BABAR.getPath());
			// Before Defaults, Test is expected enabled and the Path label without an icon, the
			// first two entries of the expected list.
			seen.addAll(List.of(open.isEnabled(), path.getIcon() == null));
			// After Defaults the field should hold the default path from the expected list, with
			// Test disabled and an icon on the Path label.
			find(d, AbstractButton.class, b -> "Defaults".equals(b.getText())).doClick();
			seen.addAll(List.of(field.getText(), open.isEnabled(), path.getIcon() == null));
			// The folder is typed in again after Defaults, so OK stores it rather than the
			// default.
			field.setText(BABAR.getPath());
			find(d, AbstractButton.class, b -> "OK".equals(b.getText())).doClick();
		});
		TestSupport.onEdt(() -> {
			// The preferences action blocks in the modal dialog until the handler presses OK, so
			// seen is complete when this returns.
			ActionRepository.get("show-preferences").actionPerformed(null);
			return null;
		});

		assertEquals(List.of(true, true, "C:\\Program Files (x86)\\Babar 2", false, false), seen);
		assertEquals(BABAR, Resources.getFilePreference("babar.path", null));
		TestSupport.onEdt(() -> {
			toolBarButton(b -> "BABAR".equals(b.getText())).doClick();
			return null;
		});
		// The launch is not awaited, so the log is polled every 50 ms for at most 100 rounds,
		// about five seconds.
		for (int i = 0; i < 100 && !log.exists(); i++)
			Thread.sleep(50);
		assertEquals(List.of("BABAR ran"), Files.readAllLines(log.toPath()));
	}

	@Test
	void vegaButtonFollowsTheSelectionAndOkWritesTheChosenValues(@TempDir File dir) throws Exception {
		EcolegoProject project = TestSupport.open("all_organics.eco", dir);
		// The first EcolegoParameter found in the project is used as bcf.
		EcolegoParameter bcf = project.getDataModel().getFinder().getByType(EcolegoParameter.class).get(0);
		PlayerParameterView view = TestSupport.view(PlayerParameterView.class);
		AbstractButton vega = vegaButton(VEGA);
		// With no parameter selected the Vega button should be disabled; selecting bcf should
		// enable it.
		assertEquals(List.of(false, true), TestSupport.onEdt(() -> {
			parameterList(view).clearSelection();
			boolean none = vega.isEnabled();
			parameterList(view).setSelectedValue(bcf, false);
			return List.of(none, vega.isEnabled());
		}));

		// BaP takes VEGA's prediction, PCB153 keeps its current value (none).
		List<Object> predicted = new ArrayList<>();
		whenDialogOpens("VEGA", d -> {
			JTable table = find(d, JTable.class, t -> true);
			// The cell at row 2, column 1 is read, then ticked in column 0; the combo box then
			// moves to index 1, where the same cell should show another value. BaP is expected to
			// end up with the first value read.
			predicted.add(table.getValueAt(2, 1));
			table.setValueAt(true, 2, 0);
			find(d, JComboBox.class, c -> true).setSelectedIndex(1);
			predicted.add(table.getValueAt(2, 1));
			find(d, AbstractButton.class, b -> "OK".equals(b.getText())).doClick();
		});
		TestSupport.onEdt(() -> {
			vega.doClick();
			return null;
		});
		IIndex bap = (IIndex) bcf.getIndexList(0).getByName("BaP");
		IIndex pcb = (IIndex) bcf.getIndexList(0).getByName("PCB153");
		assertEquals(predicted.get(0), PropertyHelper.getValue(bcf, bap));
		assertNotEquals(predicted.get(0), predicted.get(1));
		assertNull(PropertyHelper.getValue(bcf, pcb));

		// The second round ticks a row under combo index 1 and then cancels, so PCB153 must still
		// have no value.
		whenDialogOpens("VEGA", d -> {
			find(d, JComboBox.class, c -> true).setSelectedIndex(1);
			find(d, JTable.class, t -> true).setValueAt(true, 2, 0);
			find(d, AbstractButton.class, b -> "Cancel".equals(b.getText())).doClick();
		});
		TestSupport.onEdt(() -> {
			vega.doClick();
			return null;
		});
		assertNull(PropertyHelper.getValue(bcf, pcb));
	}

	@Test
	void brokenVegaFolderShowsTheErrorDialog(@TempDir File dir) throws Exception {
		// Only the launcher script goes into the empty temp folder, so the Vega button's action is
		// expected to end in the error dialog checked below.
		Files.copy(new File(VEGA, "Vega-launcher-WIN.bat").toPath(), new File(dir, "Vega-launcher-WIN.bat").toPath());
		TestSupport.open("all_organics.eco", dir);
		AbstractButton vega = vegaButton(dir);
		List<Object> messages = new ArrayList<>();
		whenDialogOpens("Error", d -> {
			messages.add(find(d, JOptionPane.class, p -> true).getMessage());
			// Hiding the dialog ends its modal loop, so the click on the event thread can return.
			d.setVisible(false);
		});
		TestSupport.onEdt(() -> {
			// A parameter is selected first because the button follows the selection, as the
			// previous test checks.
			parameterList(TestSupport.view(PlayerParameterView.class)).setSelectedIndex(0);
			vega.doClick();
			return null;
		});
		assertTrue(messages.get(0).toString().contains("Could not connect to VEGA"), messages.toString());
	}

	@Test
	void vegaClientMainPrintsTheResultOfAServiceOutsideVegasLib(@TempDir File dir) throws Exception {
		// vega.path gets an empty lib folder while vega.plugin points at the lib under VEGA, so
		// the printed result can only come from the property's folder.
		new File(dir, "lib").mkdir();
		Resources.putFilePreference("vega.path", dir);
		System.setProperty("vega.plugin", new File(VEGA, "lib").getPath());
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored, with the property cleared, in finally,
		// so a failure cannot leak them into other tests.
		System.setOut(new PrintStream(bytes, true));
		try {
			VegaClient.main(new String[0]);
		}
		finally {
			System.setOut(out);
			System.clearProperty("vega.plugin");
		}
		assertTrue(bytes.toString().contains("parameter=BCF, experimentalValue=null, modelPrediction=4.49"), bytes.toString());
	}

	/**
	 * Points vega.path at the folder, as Preferences > Vega stores it, and gives the parameter
	 * view's Vega button.
	 */
	private static AbstractButton vegaButton(File folder) throws Exception {
		// refreshViewActions runs after the preference changes and the button is looked up only
		// afterwards, so the button found is the one present after the change.
		Resources.putFilePreference("vega.path", folder);
		return TestSupport.onEdt(() -> {
			Workbench.refreshViewActions();
			// The Vega button is recognised by its action's class name containing Vega, not by its
			// text.
			return toolBarButton(b -> b.getAction() != null && b.getAction().getClass().getName().contains("Vega"));
		});
	}

	private static AbstractButton toolBarButton(Predicate<AbstractButton> test) throws Exception {
		return find(TestSupport.view(PlayerParameterView.class).getViewComponent(), AbstractButton.class, test);
	}

	/**
	 * Handles the next modal dialog of this title, passing over others (such as the progress
	 * dialog) that open first.
	 */
	private static void whenDialogOpens(String title, Consumer<JDialog> handler) {
		// A dialog of another title is left open and a new watcher is started, which may find that
		// same dialog again while it shows; each watcher polls for up to 200 rounds.
		TestSupport.whenDialogOpens(d -> {
			if (title.equals(d.getTitle()))
				handler.accept(d);
			else
				whenDialogOpens(title, handler);
		});
	}

	private static javax.swing.JList<?> parameterList(PlayerParameterView view) {
		// The first JList in the view is taken as the parameter list.
		return find(view.getViewComponent(), javax.swing.JList.class, l -> true);
	}
}
