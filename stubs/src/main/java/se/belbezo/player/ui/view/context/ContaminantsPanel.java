// Stand-in for the host framework: the project's materials: categories on the left, a tree of materials on the right.
package se.belbezo.player.ui.view.context;

import java.util.List;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import se.belbezo.facilialib.domain.common.IDataObject;
import se.belbezo.facilialib.domain.common.IMaterial;
import se.belbezo.facilialib.gui.component.AbstractPanel;

public class ContaminantsPanel extends AbstractPanel
{
	private JList<Object> categoryList;
	private JTree materialTree;
	private JSplitPane selectPanel;

	@Override
	protected void createComponents()
	{
		categoryList = new JList<>();
		materialTree = new JTree(new DefaultMutableTreeNode("Contaminants"));
		selectPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(categoryList), materialTree);
		selectPanel.setResizeWeight(0.3);
	}

	@Override
	protected JComponent createView()
	{
		return new JScrollPane(selectPanel);
	}

	public void setData(List<? extends IDataObject> list)
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Contaminants");
		list.forEach(o -> root.add(new DefaultMutableTreeNode(o, false)));
		materialTree.setModel(new DefaultTreeModel(root));
		categoryList.setListData(list.stream().filter(o -> o instanceof IMaterial).map(o -> ((IMaterial) o).getCategory())
				.filter(Objects::nonNull).distinct().toArray());
	}

	public JSplitPane getSelectPanel()
	{
		return selectPanel;
	}

	public TreePath[] getSelectionPaths()
	{
		return materialTree.getSelectionPaths();
	}
}
