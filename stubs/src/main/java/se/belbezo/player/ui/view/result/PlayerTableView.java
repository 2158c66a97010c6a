// Stand-in for the host framework: the table result view; the tables themselves are not part of this build.
package se.belbezo.player.ui.view.result;

import se.belbezo.facilialib.gui.component.IPopupMenuFactory;

public class PlayerTableView extends PlayerResultView
{
	public PlayerTableView()
	{
		super("Tables", "toggle-quick-table-creation");
	}

	@Override
	public String getId()
	{
		return "player-table";
	}

	@Override
	protected IPopupMenuFactory createPopupMenuFactory()
	{
		return getResultView().createDefaultPopupMenuFactory();
	}
}
