// Stand-in for the host framework: also holds the open project ("selected-project") and the selected output references.
package se.belbezo.ecolego.ui.workbench;

import java.util.Collection;
import java.util.List;

import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.facilialib.gui.workbench.SelectionManager;

public class EcolegoSelectionManager extends SelectionManager
{
	private EcolegoProject selectedProject;
	private Collection<?> selectedOutputReference = List.of();

	public EcolegoProject getSelectedProject()
	{
		return selectedProject;
	}

	public void setSelectedProject(EcolegoProject project)
	{
		EcolegoProject old = selectedProject;
		selectedProject = project;
		setSelectedObjects(List.of());
		support.firePropertyChange("selected-project", old, project);
	}

	public Collection<?> getSelectedOutputReference()
	{
		return selectedOutputReference;
	}

	public void setSelectedOutputReference(Collection<?> references)
	{
		selectedOutputReference = references;
	}
}
