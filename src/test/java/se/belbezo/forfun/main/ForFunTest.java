/*
 * Checks the started window: six tabs in order with an icon on the first, the frame title, ten
 * items in the first menu, and a UIManager default that the program's own keys set. The second
 * test opens no project itself and expects the Context view's Add and Remove buttons for
 * Contaminants and Food to be disabled.
 */
package se.belbezo.forfun.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

import se.belbezo.forfun.TestSupport;
import se.belbezo.forfun.ui.view.context.ForFunContextView;

class ForFunTest {

	@Test
	void startOpensTheWindowWithTheSixViews() throws Exception {
		JFrame frame = TestSupport.start();

		// The first JTabbedPane under the content pane is taken as the views' tabs; the search
		// runs on the event thread.
		JTabbedPane tabs = TestSupport.onEdt(() -> TestSupport.find(frame.getContentPane(), JTabbedPane.class, t -> true));
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < tabs.getTabCount(); i++)
			titles.add(tabs.getTitleAt(i));
		assertEquals(List.of("Information", "Context", "Parameters", "Simulation", "Charts", "Tables"), titles);
		assertNotNull(tabs.getIconAt(0));
		assertEquals("ForFun", frame.getTitle());
		assertEquals(10, frame.getJMenuBar().getMenu(0).getItemCount());
		// ForFun's own UI keys win over the host's.
		assertFalse(UIManager.getBoolean("TabbedPane.contentOpaque"));
	}

	@Test
	void withNoProjectContaminantRemoveAndFoodAddAreOff() throws Exception {
		JComponent context = TestSupport.view(ForFunContextView.class).getViewComponent();
		for (String title : List.of("Contaminants", "Food")) {
			// Each panel is found by the title of its TitledBorder, and its buttons by their text;
			// the message names the panel and button that failed.
			JPanel panel = TestSupport.find(context, JPanel.class, p -> p.getBorder() instanceof TitledBorder b && b.getTitle().equals(title));
			for (String button : List.of("Add", "Remove"))
				assertFalse(TestSupport.find(panel, AbstractButton.class, b -> button.equals(b.getText())).isEnabled(), title + " " + button);
		}
	}
}
