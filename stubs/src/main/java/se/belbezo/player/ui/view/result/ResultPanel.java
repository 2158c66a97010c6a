// Stand-in for the host framework: the panel under the result tree, with its dependency toggle.
package se.belbezo.player.ui.view.result;

import javax.swing.ActionMap;

public class ResultPanel
{
	private final ActionMap actionMap = new ActionMap();

	public ResultPanel()
	{
		actionMap.put("toggle-show-dependencies", ResultView.toggle("Show dependencies"));
	}

	public ActionMap getActionMap()
	{
		return actionMap;
	}
}
