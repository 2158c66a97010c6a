/*
 * Reuses the player simulation view, changing only one thing: it reports sensitivity analysis as
 * supported.
 */
package se.belbezo.forfun.ui.view.simulation;

import se.belbezo.player.ui.view.simulation.PlayerSimulationView;

public class ForFunSimulationView extends PlayerSimulationView {

	@Override
	public boolean isSensitivityAnalysisSupported() {
		return true;
	}

}
