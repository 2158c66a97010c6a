// Stand-in for the host framework: the simulation settings; the simulation engine itself is not part of this build.
package se.belbezo.player.ui.view.simulation;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import se.belbezo.player.ui.view.AbstractPlayerView;

public class PlayerSimulationView extends AbstractPlayerView
{
	public PlayerSimulationView()
	{
		setTitle("Simulation");
		setDescription("Simulation settings");
	}

	@Override
	public String getId()
	{
		return "player-simulation";
	}

	public boolean isSensitivityAnalysisSupported()
	{
		return false;
	}

	/**
	 * Sensitivity analysis can be chosen only where the view supports it.
	 */
	@Override
	protected JComponent buildView()
	{
		JRadioButton deterministicRB = new JRadioButton("Deterministic simulation", true);
		JRadioButton probabilisticRB = new JRadioButton("Probabilistic simulation");
		JRadioButton sensitivityRB = new JRadioButton("Sensitivity analysis");
		sensitivityRB.setEnabled(isSensitivityAnalysisSupported());
		ButtonGroup group = new ButtonGroup();
		JPanel panel = new JPanel(new GridLayout(0, 1));
		for (JRadioButton b : new JRadioButton[] { deterministicRB, probabilisticRB, sensitivityRB })
		{
			group.add(b);
			panel.add(b);
		}
		panel.add(new JLabel("The simulation engine is not part of this build."));
		JPanel view = new JPanel();
		view.add(panel);
		return view;
	}
}
