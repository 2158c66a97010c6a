// Stand-in for the host framework: the open project's information.
package se.belbezo.player.ui.view.context;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import se.belbezo.ecolego.domain.model.DataModel;
import se.belbezo.ecolego.domain.model.EcolegoProject;

public class InfoPanel
{
	private final JTextArea text = new JTextArea(12, 40);

	public InfoPanel()
	{
		text.setEditable(false);
		readValues(null);
	}

	public void readValues(EcolegoProject project)
	{
		if (project == null)
		{
			text.setText("No project is open.");
			return;
		}
		DataModel model = project.getDataModel();
		text.setText("Project: " + project.getName()
				+ "\nFile: " + (project.getFile() == null ? "not saved" : project.getFile().getAbsolutePath())
				+ "\nMaterials: " + model.getMaterialModel().size()
				+ "\nIndex lists: " + model.getIndexListModel().size()
				+ "\nSubsystems: " + model.getSubSystems().size());
	}

	public JComponent getView()
	{
		return new JScrollPane(text);
	}
}
