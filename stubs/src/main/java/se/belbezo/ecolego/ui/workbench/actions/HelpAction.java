// Stand-in for the host framework: shows the help of a view.
package se.belbezo.ecolego.ui.workbench.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import se.belbezo.facilialib.gui.workbench.Workbench;

public class HelpAction extends AbstractAction
{
	private final Class<?> topic;

	public HelpAction(Class<?> topic)
	{
		super("Help");
		this.topic = topic;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		JOptionPane.showMessageDialog(Workbench.getFrame(), "Help on " + topic.getSimpleName() + " is not part of this build.", "Help", JOptionPane.INFORMATION_MESSAGE);
	}
}
