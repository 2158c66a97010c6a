// Stand-in for the host framework: sets up the host: its selection manager and shared actions.
package se.belbezo.ecolego.main;

import se.belbezo.ecolego.ui.workbench.EcolegoWorkbench;

public class Initializer
{
	public static void init()
	{
		EcolegoWorkbench.init();
	}
}
