/*
 * Checks the popup menus of the Charts and Tables result views against the clicked node and the
 * tree selection, archive creation, deletion and export, and the Information and Simulation views,
 * each on a fresh copy of all_organics.eco. menu builds the popup for a given node and selection
 * and flattens it to item texts, with a dash for any component that is not a menu item.
 */
package se.belbezo.forfun.ui.view.result;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.belbezo.forfun.TestSupport.find;
import static se.belbezo.forfun.TestSupport.onEdt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.belbezo.forfun.TestSupport;
import se.belbezo.forfun.ui.view.info.ForFunInfoView;
import se.belbezo.forfun.ui.view.simulation.ForFunSimulationView;
import se.belbezo.player.ui.view.result.PlayerResultView;
import se.belbezo.player.ui.view.result.ResultView;

class ResultAndInfoViewsTest {

	/**
	 * Both lists end with a separator, because the archive items follow it in the expected menus.
	 */
	private static final List<String> CHART_ITEMS = List.of("Create time chart", "Create scatter chart", "Create histogram", "Create tornado chart",
			"Create correlation time chart", "Create correlation pie chart", "Create morris chart", "-");
	private static final List<String> TABLE_ITEMS = List.of("Create time table", "Create index table", "Create compare table", "Create statistics table",
			"Create correlation table", "Create raw data table", "Create correlation overview table", "-");

	@TempDir
	File dir;

	@BeforeEach
	void openOrganics() throws Exception {
		TestSupport.open("all_organics.eco", dir);
	}

	/**
	 * The menu's item names, "-" for a separator, for the node at the tree row (-1: no node)
	 * with the given rows selected.
	 */
	private List<String> menu(Class<? extends PlayerResultView> type, int clickedRow, int... selectedRows) throws Exception {
		// The view and its tree are looked up first; selecting rows and building the menu then run
		// on the event thread.
		ResultView view = TestSupport.view(type).getResultView();
		JTree tree = find(TestSupport.view(type).getViewComponent(), JTree.class, t -> true);
		return onEdt(() -> {
			tree.setSelectionRows(selectedRows);
			// A clickedRow of -1 gives a null node, as when the click lands on no node.
			DefaultMutableTreeNode node = clickedRow < 0 ? null : (DefaultMutableTreeNode) tree.getPathForRow(clickedRow).getLastPathComponent();
			JPopupMenu menu = view.createPopupMenu(node);
			List<String> items = new ArrayList<>();
			for (int i = 0; i < menu.getComponentCount(); i++)
				items.add(menu.getComponent(i) instanceof JMenuItem item ? item.getText() : "-");
			return items;
		});
	}

	private static List<String> join(List<String> first, String... rest) {
		// first is copied because CHART_ITEMS and TABLE_ITEMS are immutable List.of lists.
		List<String> all = new ArrayList<>(first);
		all.addAll(List.of(rest));
		return all;
	}

	@Test
	void chartMenuFollowsTheSelection() throws Exception {
		// Rows: 0 root, 1 output references, 2-6 the expressions, 7 archives.
		assertEquals(List.of("Export archive", "Import archive", "-", "Show dependencies", "Quick chart creation"), menu(ForFunChartView.class, -1));
		// Clicking and selecting expression row 2 puts the chart items and Create archive ahead of
		// the items shown with no node.
		assertEquals(join(CHART_ITEMS, "Create archive", "Export archive", "Import archive", "-", "Show dependencies", "Quick chart creation"),
				menu(ForFunChartView.class, 2, 2));

		ResultView view = TestSupport.view(ForFunChartView.class).getResultView();
		JTree tree = find(TestSupport.view(ForFunChartView.class).getViewComponent(), JTree.class, t -> true);
		onEdt(() -> {
			// The new archive is expected at row 8, just under the archives row 7, and its menu
			// offers Delete archive in place of the create items.
			view.getActionMap().get("create-archive").actionPerformed(null);
			return null;
		});
		assertEquals(List.of("Delete archive", "Export archive", "Import archive", "-", "Show dependencies", "Quick chart creation"),
				menu(ForFunChartView.class, 8, 8));
		// Deleting it brings the tree back to 8 rows, rows 0 to 7.
		assertEquals(8, (int) onEdt(() -> {
			view.getActionMap().get("delete-archive").actionPerformed(null);
			return tree.getRowCount();
		}));
	}

	@Test
	void tableMenuFollowsTheSelection() throws Exception {
		assertEquals(List.of("Export archive", "Import archive", "-", "Show dependencies", "Quick table creation"), menu(ForFunTableView.class, -1));
		// Row 3 is an expression here too, since the Tables tree has the same row layout as
		// Charts.
		assertEquals(join(TABLE_ITEMS, "Create archive", "Export archive", "Import archive", "-", "Show dependencies", "Quick table creation"),
				menu(ForFunTableView.class, 3, 3));
		// Clicking the archives row 7 with nothing selected offers Create archive but none of the
		// table items.
		assertEquals(List.of("Create archive", "Export archive", "Import archive", "-", "Show dependencies", "Quick table creation"),
				menu(ForFunTableView.class, 7));
	}

	@Test
	void tablesMenuReadsItsOwnTreeAfterASelectionInCharts() throws Exception {
		// A selection in Charts must not reach the Tables menu: with no node and nothing selected
		// there, only the basic items show.
		menu(ForFunChartView.class, 2, 2);
		assertEquals(List.of("Export archive", "Import archive", "-", "Show dependencies", "Quick table creation"), menu(ForFunTableView.class, -1));
	}

	@Test
	void tablesExportNamesTheSelectedArchives() throws Exception {
		ResultView view = TestSupport.view(ForFunTableView.class).getResultView();
		JTree tree = find(TestSupport.view(ForFunTableView.class).getViewComponent(), JTree.class, t -> true);
		AtomicReference<String> told = new AtomicReference<>();
		TestSupport.whenDialogOpens(d -> {
			// The label starting with Export is recorded and OK is pressed so the export action
			// can return.
			told.set(find(d, JLabel.class, l -> l.getText() != null && l.getText().startsWith("Export")).getText());
			TestSupport.click(d, "OK");
		});
		onEdt(() -> {
			view.getActionMap().get("create-archive").actionPerformed(null);
			view.getActionMap().get("create-archive").actionPerformed(null);
			// The two archives just created sit at rows 8 and 9; both are selected and the menu is
			// opened on row 9, and the message should name both.
			tree.setSelectionRows(new int[] { 8, 9 });
			JPopupMenu menu = view.createPopupMenu((DefaultMutableTreeNode) tree.getPathForRow(9).getLastPathComponent());
			find(menu, JMenuItem.class, i -> i.getText().equals("Export archive")).doClick();
			return null;
		});
		assertTrue(told.get().startsWith("Export archive of [Archive 1, Archive 2]"), told.get());
	}

	@Test
	void infoPanelShowsTheOpenProjectAndSensitivityAnalysisIsOffered() throws Exception {
		JTextArea info = find(TestSupport.view(ForFunInfoView.class).getViewComponent(), JTextArea.class, t -> true);
		assertTrue(info.getText().contains("all_organics"));
		// Opening all_metals replaces the project, and the information text should follow it.
		TestSupport.open("all_metals.eco", dir);
		assertTrue(info.getText().contains("Project: all_metals"));

		JComponent simulation = TestSupport.view(ForFunSimulationView.class).getViewComponent();
		// The Simulation view should offer Sensitivity analysis as an enabled choice with this
		// project open.
		assertTrue(find(simulation, JRadioButton.class, b -> b.getText().equals("Sensitivity analysis")).isEnabled());
	}
}
