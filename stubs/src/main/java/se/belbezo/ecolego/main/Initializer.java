// Stand-in for the host framework: sets up the host: its selection manager and shared actions.
package se.belbezo.ecolego.main;

import se.belbezo.ecolego.ui.workbench.EcolegoWorkbench;

public class Initializer
{
	private static boolean initialized;

	/**
	 * Runs once per process: a second start (LibraryUtil beside the window) keeps the host's
	 * state.
	 */
	public static synchronized void init()
	{
		if (!initialized)
			EcolegoWorkbench.init();
		initialized = true;
	}
}
