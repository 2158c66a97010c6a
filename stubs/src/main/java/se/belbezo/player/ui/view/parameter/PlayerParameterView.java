// Stand-in for the host framework: the open project's parameters; the selected one is the selected object.
package se.belbezo.player.ui.view.parameter;

import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

import se.belbezo.ecolego.domain.EcolegoParameter;
import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.facilialib.domain.common.IIndex;
import se.belbezo.facilialib.gui.workbench.Workbench;
import se.belbezo.player.ui.view.AbstractPlayerView;

public class PlayerParameterView extends AbstractPlayerView
{
	public static final String ID = "player-parameter";

	private JList<EcolegoParameter> parameterList;
	private JTextArea entriesText;

	public PlayerParameterView()
	{
		setTitle("Parameters");
		setDescription("The project's parameters");
	}

	@Override
	public String getId()
	{
		return ID;
	}

	@Override
	public void createContent()
	{
		parameterList = new JList<>();
		entriesText = new JTextArea();
		entriesText.setEditable(false);
		parameterList.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting())
				select(parameterList.getSelectedValuesList());
		});
	}

	private void select(List<EcolegoParameter> selected)
	{
		Workbench.getSelectionManager().setSelectedObjects(selected);
		StringBuilder text = new StringBuilder();
		for (EcolegoParameter p : selected)
		{
			text.append(p.getName()).append(" ").append(p.getIndexLists()).append(" tags ").append(p.getTags().stream().map(t -> t.getName()).toList()).append('\n');
			for (Map.Entry<List<IIndex>, ?> e : p.getEntries().entrySet())
				text.append("  ").append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
		}
		entriesText.setText(text.toString());
	}

	@Override
	protected JComponent buildView()
	{
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(parameterList), new JScrollPane(entriesText));
		split.setDividerLocation(250);
		return split;
	}

	@Override
	public void notifyProjectChanged(EcolegoProject oldProject, EcolegoProject newProject)
	{
		parameterList.setListData(newProject == null ? new EcolegoParameter[0]
				: newProject.getDataModel().getFinder().getByType(EcolegoParameter.class).toArray(EcolegoParameter[]::new));
	}
}
