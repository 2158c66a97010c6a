// Stand-in for the host framework: a dialog with OK and Cancel around the subclass's view.
package se.belbezo.facilialib.gui.component;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import se.belbezo.facilialib.gui.workbench.Workbench;

public abstract class AbstractDialog
{
	private final JDialog dialog;
	private final JButton okB = new JButton("OK");
	private boolean confirmed;
	private boolean built;

	public AbstractDialog()
	{
		this(true);
	}

	/**
	 * Runs the subclass's createComponents() here, before createView().
	 */
	public AbstractDialog(boolean modal)
	{
		dialog = new JDialog(Workbench.getFrame(), modal);
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				cancel();
			}
		});
		okB.addActionListener(e -> confirm());
		createComponents();
	}

	protected void createComponents()
	{
	}

	protected abstract JComponent createView();

	public JDialog getDialog()
	{
		return dialog;
	}

	public void setTitle(String title)
	{
		dialog.setTitle(title);
	}

	public Dimension getDefaultSize()
	{
		return null;
	}

	public void release()
	{
	}

	/**
	 * Shows the dialog and returns when it is closed (at once when it is not modal).
	 */
	public void showDialog()
	{
		if (!built)
		{
			JButton cancelB = new JButton("Cancel");
			cancelB.addActionListener(e -> cancel());
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(okB);
			buttons.add(cancelB);
			dialog.getContentPane().add(createView(), BorderLayout.CENTER);
			dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
			dialog.getRootPane().setDefaultButton(okB);
			if (getDefaultSize() != null)
				dialog.setSize(getDefaultSize());
			else
				dialog.pack();
			dialog.setLocationRelativeTo(dialog.getOwner());
			built = true;
		}
		confirmed = false;
		dialog.setVisible(true);
	}

	public boolean isConfirmed()
	{
		return confirmed;
	}

	public boolean isCancelled()
	{
		return !confirmed;
	}

	public void setOkEnabled(boolean enabled)
	{
		okB.setEnabled(enabled);
	}

	public void confirm()
	{
		confirmed = true;
		dialog.dispose();
	}

	public void cancel()
	{
		confirmed = false;
		dialog.dispose();
	}
}
