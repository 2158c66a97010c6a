/*
 * Drives the Context view on a fresh copy of all_organics.eco for each test: adding organic and
 * metal contaminants, warnings for empty or duplicate names, removal after confirming, the Food
 * and People tables, and how prey lists and their equations follow edits to the fish, invertebrate
 * and plankton lists. Results are read back through the project's index lists, materials and
 * expressions; one test saves and reads the file text.
 */
package se.belbezo.forfun.ui.view.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.belbezo.forfun.TestSupport.click;
import static se.belbezo.forfun.TestSupport.find;
import static se.belbezo.forfun.TestSupport.onEdt;
import static se.belbezo.forfun.TestSupport.whenDialogOpens;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.belbezo.ecolego.domain.EcolegoIndexList;
import se.belbezo.ecolego.domain.Expression;
import se.belbezo.ecolego.domain.model.DataModel;
import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.ui.component.NameTextField;
import se.belbezo.ecolego.ui.workbench.EcolegoWorkbench;
import se.belbezo.facilialib.domain.common.DefaultIndex;
import se.belbezo.facilialib.domain.common.IIndex;
import se.belbezo.facilialib.domain.common.IMaterial;
import se.belbezo.facilialib.gui.workbench.ActionRepository;
import se.belbezo.forfun.TestSupport;

class ForFunContextViewTest {

	@TempDir
	File dir;

	private EcolegoProject project;
	private DataModel model;

	/**
	 * Each test opens its own copy in the temp dir, so edits and saves do not carry over between
	 * tests, though the program is started only once.
	 */
	@BeforeEach
	void openOrganics() throws Exception {
		project = TestSupport.open("all_organics.eco", dir);
		model = project.getDataModel();
	}

	/**
	 * Panels are found by the title of their TitledBorder.
	 */
	private JComponent panel(String title) throws Exception {
		JComponent view = TestSupport.view(ForFunContextView.class).getViewComponent();
		return find(view, JPanel.class, p -> p.getBorder() instanceof TitledBorder b && b.getTitle().equals(title));
	}

	private EcolegoIndexList list(String name) {
		return (EcolegoIndexList) model.getIndexListModel().getByName(name);
	}

	private List<String> names(String list) {
		return list(list).stream().map(IIndex::getName).toList();
	}

	/**
	 * Finds the expression of that name inside the object with the given id, then returns its
	 * entry for the named index of the prey list as text, or null when that index has no entry.
	 */
	private String equation(String expression, String subSystem, String prey, String index) {
		Expression x = (Expression) model.getFinder().getByName(model.getFinder().getById(subSystem), expression);
		Object entry = x.get((IIndex) list(prey).getByName(index));
		return entry == null ? null : entry.toString();
	}

	/**
	 * Fills the add dialog; OK is pressed only when it is enabled, else the dialog is cancelled.
	 */
	private IMaterial addContaminant(String name, String smiles, AtomicReference<String> warning) throws Exception {
		whenDialogOpens(d -> {
			find(d, NameTextField.class, f -> true).setText(name);
			// A SMILES string means an organic contaminant, so Organic is clicked; without one,
			// Metal.
			click(d, smiles != null ? "Organic" : "Metal");
			if (smiles != null) {
				// The SMILES field is the text field in the two-component panel whose first child
				// is the label SMILES.
				JPanel organic = find(d, JPanel.class, p -> p.getComponentCount() == 2 && p.getComponent(0) instanceof JLabel l && "SMILES".equals(l.getText()));
				find(organic, JTextField.class, f -> true).setText(smiles);
			}
			// The warning is the label that carries an icon; when there is none, an empty text is
			// recorded.
			JLabel warningLabel = find(d, JLabel.class, l -> l.getIcon() != null);
			warning.set(warningLabel == null ? "" : warningLabel.getText());
			click(d, find(d, javax.swing.JButton.class, b -> "OK".equals(b.getText())).isEnabled() ? "OK" : "Cancel");
		});
		JComponent contaminants = panel("Contaminants");
		onEdt(() -> {
			click(contaminants, "Add");
			return null;
		});
		// The first material with that name, or null when none was added.
		return model.getMaterialModel().stream().filter(m -> m.getName().equals(name)).findFirst().orElse(null);
	}

	@Test
	void addContaminantAddsTheMaterialAndItsIndex() throws Exception {
		// The SMILES string is stored as the material's smiles property, and the name appears in
		// the Organic index list.
		IMaterial organic = addContaminant("Anthracene", "c1ccc2cc3ccccc3cc2c1", new AtomicReference<>(""));
		assertEquals("c1ccc2cc3ccccc3cc2c1", organic.getProperty("smiles"));
		assertTrue(names("Organic").contains("Anthracene"));

		// A metal goes into the Metal list and not into Organic.
		assertNotNull(addContaminant("Hg", null, new AtomicReference<>("")));
		assertTrue(names("Metal").contains("Hg"));
		assertFalse(names("Organic").contains("Hg"));
	}

	@Test
	void emptyOrDuplicateNameWarnsAndAddsNothing() throws Exception {
		int before = model.getMaterialModel().size();
		AtomicReference<String> warning = new AtomicReference<>();
		assertNull(addContaminant("", null, warning));
		assertEquals("The name is empty", warning.get());

		// BaP already exists, so its return value is not checked; the unchanged material count
		// shows nothing was added.
		addContaminant("BaP", null, warning);
		assertEquals("The name BaP is already used", warning.get());
		assertEquals(before, model.getMaterialModel().size());
	}

	@Test
	void removeContaminantAfterConfirming() throws Exception {
		JComponent contaminants = panel("Contaminants");
		JTree tree = find(contaminants, JTree.class, t -> true);
		onEdt(() -> {
			// Row 1 is expected to be BaP, since only PCB153 remains afterwards.
			tree.setSelectionRow(1);
			return null;
		});
		// Yes is scheduled before Remove is clicked, because Remove blocks in the confirmation
		// dialog.
		whenDialogOpens(d -> click(d, "Yes"));
		onEdt(() -> {
			click(contaminants, "Remove");
			return null;
		});
		assertEquals(List.of("PCB153"), model.getMaterialModel().stream().map(IMaterial::getName).toList());
		assertEquals(List.of("PCB153"), names("Organic"));
	}

	@Test
	void foodAddRemoveAndEditsAreSaved() throws Exception {
		JComponent food = panel("Food");
		JXTable table = find(food, JXTable.class, t -> true);
		onEdt(() -> {
			// With Meat chosen in the combo box, Add puts the new row in Meat.
			find(food, JComboBox.class, c -> true).setSelectedItem(list("Meat"));
			click(food, "Add");
			// The new row is the last model row; column 0 is the enabled flag, 1 the name, 2 the
			// subset list and 3 a text saved after the flag.
			int row = table.getModel().getRowCount() - 1;
			table.getModel().setValueAt("Pork", row, 1);
			table.getModel().setValueAt(false, row, 0);
			table.getModel().setValueAt("pig", row, 3);
			// Row 0, Cod, is moved to the Vegetables subset.
			table.getModel().setValueAt(list("Vegetables"), 0, 2);
			// Row 1 is expected to be Beef, as the asserts show it gone from every list and from
			// the saved file.
			table.setRowSelectionInterval(1, 1);
			click(food, "Remove");
			return null;
		});
		// Rows go by sorted subset: Cod (Fish food), Beef (Meat), Potato, Carrot, then Pork.
		assertEquals(List.of("Potato", "Carrot", "Cod", "Pork"), names("Food"));
		assertEquals(List.of("Pork"), names("Meat"));
		assertEquals(List.of("Potato", "Carrot", "Cod"), names("Vegetables"));
		assertFalse(((IIndex) list("Meat").getByName("Pork")).isEnabled());

		// Saving writes the project file in place, so the copy in the temp dir can be read back as
		// text.
		ActionRepository.get("save-project").actionPerformed(null);
		String saved = Files.readString(project.getFile().toPath());
		// The Pork line is tab separated: index, the list Meat, the name, the false flag and the
		// column 3 text pig.
		assertTrue(saved.contains("index\tMeat\tPork\tfalse\tpig"));
		assertFalse(saved.contains("Beef"));
	}

	@Test
	void foodAddedWhileFoodHoldsAnIndexOfNoSubsetIsShown() throws Exception {
		// Bread is added to Food directly, without any subset list.
		list("Food").add(new DefaultIndex("Bread"));
		JComponent food = panel("Food");
		JXTable table = find(food, JXTable.class, t -> true);
		int rows = onEdt(() -> {
			find(food, JComboBox.class, c -> true).setSelectedItem(list("Meat"));
			click(food, "Add");
			return table.getRowCount();
		});
		// Five rows: the four foods in subsets plus the new one, so Bread, in no subset, is not a
		// row; the new row is named after Meat's second index.
		assertEquals(5, rows);
		assertEquals(names("Meat").get(1), table.getModel().getValueAt(4, 1));
	}

	@Test
	void peopleAddAddManyRemoveAndEdit() throws Exception {
		JComponent people = panel("People");
		JXTable table = find(people, JXTable.class, t -> true);
		onEdt(() -> {
			click(people, "Add");
			// The people table starts with two rows, so the added one is model row 2; column 2 is
			// stored as the index comment.
			table.getModel().setValueAt("Elder", 2, 1);
			table.getModel().setValueAt("retired", 2, 2);
			// Row 0 is removed, leaving Child first, ahead of Elder.
			table.setRowSelectionInterval(0, 0);
			click(people, "Remove");
			return null;
		});
		whenDialogOpens(d -> {
			// Add many asks for a count; 2 adds Person 1 and Person 2, while the cancelled second
			// call adds nothing.
			find(d, JSpinner.class, s -> true).setValue(2);
			click(d, "OK");
		});
		onEdt(() -> {
			click(people, "Add many");
			return null;
		});
		whenDialogOpens(d -> click(d, "Cancel"));
		onEdt(() -> {
			click(people, "Add many");
			return null;
		});
		assertEquals(List.of("Child", "Elder", "Person 1", "Person 2"), names("Individuals"));
		assertEquals("retired", ((IIndex) list("Individuals").getByName("Elder")).getComment());
	}

	@Test
	void dietFollowsFishesInvertebratesAndPlankton() throws Exception {
		TestSupport.view(ForFunContextView.class);
		onEdt(() -> {
			EcolegoWorkbench.getSelectionManager().setSelectedProject(null);
			EcolegoWorkbench.getSelectionManager().setSelectedProject(project);
			return null;
		});
		// A fish added to Fishes should appear in Fish prey with equations naming it in C_fish and
		// p_lipid_fish, but not in Invertebrate prey.
		list("Fishes").add(new DefaultIndex("Salmon"));
		assertEquals("C_fish[Salmon]", equation("C_prey", "Fish", "Fish prey", "Salmon"));
		assertEquals("p_lipid_fish[Salmon]", equation("p_lipid", "Fish", "Fish prey", "Salmon"));
		assertFalse(names("Invertebrate prey").contains("Salmon"));

		// A phytoplankton species reaches both prey lists, and its equations use the phytoplankton
		// names.
		list("Phytoplankton species").add(new DefaultIndex("Alga"));
		assertEquals("C_phytoplankton[Alga]", equation("C_prey", "Freshwater", "Invertebrate prey", "Alga"));
		assertEquals("p_lipid_phytoplankton[Alga]", equation("p_lipid", "Fish", "Fish prey", "Alga"));

		// Renaming and disabling Mussel in Invertebrates should carry over to the Clam entries in
		// both prey lists.
		IIndex mussel = (IIndex) list("Invertebrates").getByName("Mussel");
		mussel.setName("Clam");
		mussel.setEnabled(false);
		assertFalse(((IIndex) list("Fish prey").getByName("Clam")).isEnabled());
		assertFalse(((IIndex) list("Invertebrate prey").getByName("Clam")).isEnabled());

		// Removing Cod from Fishes drops it from Fish prey, while the entries added above stay at
		// the end in the order they were added.
		list("Fishes").remove(list("Fishes").getByName("Cod"));
		assertEquals(List.of("Herring", "Clam", "Diatom", "Salmon", "Alga"), names("Fish prey"));
	}
}
