// Stand-in for the host framework: a script run on the selected project.
package se.belbezo.ecolego.scripts;

import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.ui.workbench.EcolegoWorkbench;

public abstract class AbstractEcolegoScript
{
	public abstract void launch() throws Exception;

	protected EcolegoProject getSelectedProject()
	{
		return EcolegoWorkbench.getSelectionManager().getSelectedProject();
	}
}
