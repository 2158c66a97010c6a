// Stand-in for the host framework: the table result view, whose subclass makes its popup menu; the tables themselves are not part of this build.
package se.belbezo.player.ui.view.result;

public abstract class PlayerTableView extends PlayerResultView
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

}
