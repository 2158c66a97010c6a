// Stand-in for the host framework: the chart result view; the charts themselves are not part of this build.
package se.belbezo.player.ui.view.result;

import se.belbezo.facilialib.gui.component.IPopupMenuFactory;

public class PlayerChartView extends PlayerResultView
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

	@Override
	protected IPopupMenuFactory createPopupMenuFactory()
	{
		return getResultView().createDefaultPopupMenuFactory();
	}
}
