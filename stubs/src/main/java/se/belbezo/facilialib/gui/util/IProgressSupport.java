// Stand-in for the host framework: what a worker reports of its progress.
package se.belbezo.facilialib.gui.util;

public interface IProgressSupport
{
	void notifyStarted();

	void notifyProgress(int percent, String message);
}
