/*
 * Boots the program in a fixed order: host initializer and defaults first, then the Babar and Vega
 * preference pages and view actions are registered, then the main window is built on the event
 * thread with six views. invokeAndWait makes main block until the window exists, so a caller such
 * as TestSupport can read the frame as soon as main returns. An optional first argument is opened
 * as a project in a second event-thread task.
 */
package se.belbezo.forfun.main;

import java.io.File;

import javax.swing.SwingUtilities;

import se.belbezo.ecolego.main.Initializer;
import se.belbezo.ecolego.ui.workbench.EcolegoWorkbench;
import se.belbezo.facilialib.gui.util.dialogs.Dialogs;
import se.belbezo.facilialib.gui.workbench.Workbench;
import se.belbezo.forfun.plugins.babar.BabarPreferenceViewProvider;
import se.belbezo.forfun.plugins.babar.BabarViewActionProvider;
import se.belbezo.forfun.plugins.vega.VegaPreferenceViewProvider;
import se.belbezo.forfun.plugins.vega.VegaViewActionProvider;
import se.belbezo.forfun.ui.view.context.ForFunContextView;
import se.belbezo.forfun.ui.view.info.ForFunInfoView;
import se.belbezo.forfun.ui.view.result.ForFunChartView;
import se.belbezo.forfun.ui.view.result.ForFunTableView;
import se.belbezo.forfun.ui.view.simulation.ForFunSimulationView;
import se.belbezo.player.ui.view.parameter.PlayerParameterView;

/**
 * Starts ForFun: the host, the defaults, the plug-ins and the main window. The optional argument
 * names a project file to open.
 */
public class ForFun
{
	public static void main(String[] args) throws Exception
	{
		Initializer.init();
		ForFunDefaults.install();

		// Providers are registered before the window opens, so the window is built with them
		// already in place.
		Workbench.addPreferenceViewProvider(new BabarPreferenceViewProvider());
		Workbench.addPreferenceViewProvider(new VegaPreferenceViewProvider());
		Workbench.addViewActionProvider(new BabarViewActionProvider());
		Workbench.addViewActionProvider(new VegaViewActionProvider());

		// ForFunTest expects the tab titles in this same order.
		SwingUtilities.invokeAndWait(() -> EcolegoWorkbench.open(new ForFunInfoView(), new ForFunContextView(), new PlayerParameterView(),
				new ForFunSimulationView(), new ForFunChartView(), new ForFunTableView()));

		if (args.length > 0)
		{
			File file = new File(args[0]);
			// A failure to open the project is caught here and shown in a dialog, so it never
			// escapes invokeAndWait or main.
			SwingUtilities.invokeAndWait(() -> {
				try
				{
					EcolegoWorkbench.openProject(file);
				}
				catch (Exception e)
				{
					Dialogs.exception("Open...", e);
				}
			});
		}
	}
}
