// Stand-in for the host framework: message, confirm and input dialogs.
package se.belbezo.facilialib.gui.util.dialogs;

import java.awt.Component;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;

import se.belbezo.facilialib.gui.workbench.Workbench;

public class Dialogs
{
	public static void error(String message)
	{
		JOptionPane.showMessageDialog(Workbench.getFrame(), message, "Error", JOptionPane.ERROR_MESSAGE);
	}

	public static void exception(Throwable t)
	{
		exception(t.getMessage(), t);
	}

	public static void exception(String message, Throwable t)
	{
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		JTextArea area = new JTextArea(trace.toString(), 10, 60);
		JOptionPane.showMessageDialog(Workbench.getFrame(), new Object[] { message, new JScrollPane(area) }, "Error", JOptionPane.ERROR_MESSAGE);
	}

	public static boolean confirm(Component parent, String message)
	{
		return JOptionPane.showConfirmDialog(parent, message, "Confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/**
	 * Asks for a whole number, starting at the given value; -1 when cancelled.
	 */
	public static int showInputDialog(Component parent, String message, String title, int value)
	{
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(value, 0, Integer.MAX_VALUE, 1));
		int answer = JOptionPane.showConfirmDialog(parent, new Object[] { message, spinner }, title, JOptionPane.OK_CANCEL_OPTION);
		return answer == JOptionPane.OK_OPTION ? (Integer) spinner.getValue() : -1;
	}
}
