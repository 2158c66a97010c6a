// Stand-in for the host framework: the chart result view, whose subclass makes its popup menu; the charts themselves are not part of this build.
package se.belbezo.player.ui.view.result;

public abstract class PlayerChartView extends PlayerResultView
{
	public PlayerChartView()
	{
		super("Charts", "toggle-quick-chart-creation");
	}

	@Override
	public String getId()
	{
		return "player-chart";
	}

}
