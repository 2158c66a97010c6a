// Stand-in for the host framework: a worker that reports progress and notes when it is aborted.
package se.belbezo.facilialib.gui.util;

import javax.swing.SwingWorker;

public abstract class ReportingSwingWorker<T, V> extends SwingWorker<T, V>
{
	private String message = "";

	private final IProgressSupport progressSupport = new IProgressSupport()
	{
		@Override
		public void notifyStarted()
		{
			setProgress(0);
		}

		@Override
		public void notifyProgress(int percent, String text)
		{
			String old = message;
			message = text;
			setProgress(Math.max(0, Math.min(100, percent)));
			firePropertyChange("message", old, text);
		}
	};

	public IProgressSupport getProgressSupport()
	{
		return progressSupport;
	}

	public boolean isAborted()
	{
		return isCancelled();
	}
}
