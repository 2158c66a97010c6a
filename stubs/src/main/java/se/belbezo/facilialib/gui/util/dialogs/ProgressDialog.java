// Stand-in for the host framework: a modal progress dialog that runs a worker and returns when it is done or aborted.
package se.belbezo.facilialib.gui.util.dialogs;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

import se.belbezo.facilialib.gui.util.ReportingSwingWorker;

public class ProgressDialog
{
	public static void execute(Frame owner, String title, ReportingSwingWorker<?, ?> worker, boolean abortable)
	{
		JDialog dialog = new JDialog(owner, title, true);
		JProgressBar bar = new JProgressBar(0, 100);
		JLabel label = new JLabel(" ");
		JButton abortB = new JButton("Abort");
		abortB.setEnabled(abortable);
		abortB.addActionListener(e -> worker.cancel(true));
		dialog.add(label, BorderLayout.NORTH);
		dialog.add(bar, BorderLayout.CENTER);
		dialog.add(abortB, BorderLayout.SOUTH);
		// The worker's done() has run once its DONE state event arrives (isDone() is true before).
		boolean[] done = { false };
		worker.addPropertyChangeListener(evt -> {
			if ("progress".equals(evt.getPropertyName()))
				bar.setValue((Integer) evt.getNewValue());
			else if ("message".equals(evt.getPropertyName()))
				label.setText((String) evt.getNewValue());
			else if (evt.getNewValue() == SwingWorker.StateValue.DONE)
			{
				done[0] = true;
				dialog.dispose();
			}
		});
		// A worker that ends before the dialog opens closes it as soon as it opens.
		dialog.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowOpened(WindowEvent e)
			{
				if (done[0])
					dialog.dispose();
			}
		});
		dialog.setSize(400, 120);
		dialog.setLocationRelativeTo(owner);
		worker.execute();
		dialog.setVisible(true);
	}
}
