// Stand-in for the host framework: installs the application's information and Swing defaults.
package se.belbezo.player.main;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

import com.jgoodies.forms.builder.PanelBuilder;

import se.belbezo.facilialib.gui.workbench.Workbench;
import se.belbezo.facilialib.resources.Resources;

public class PlayerDefaults
{
	protected static void install(PlayerDefaults defaults)
	{
		defaults.setApplicationInfo();
		defaults.setUIDefaults();
	}

	public void setApplicationInfo()
	{
		Resources.setApplicationPrefix("player_prefs");
		setApplicationName();
	}

	/**
	 * The name is the defaults class's name without "Defaults".
	 */
	public void setApplicationName()
	{
		Workbench.setApplicationName(getClass().getSimpleName().replace("Defaults", ""));
	}

	protected void setUIDefaults()
	{
		UIManager.put("TabbedPane.contentOpaque", true);
		UIManager.put("SplitPaneDivider.background", Color.LIGHT_GRAY);
	}

	public static void configurePanel(PanelBuilder builder)
	{
		builder.setDefaultDialogBorder();
		builder.getPanel().setOpaque(false);
	}

	public static JComponent createTitledPanel(String title, JComponent content)
	{
		JPanel panel = new JPanel(new java.awt.BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(title));
		panel.add(content);
		return panel;
	}
}
