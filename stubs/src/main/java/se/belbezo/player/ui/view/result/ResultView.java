// Stand-in for the host framework: the result tree of the open project's output references (its expressions) and archives.
// Archives are only named here: results, archive files and renderers are not part of this build.
package se.belbezo.player.ui.view.result;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import se.belbezo.ecolego.domain.Expression;
import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.simulation.model.ContextReference;
import se.belbezo.ecolego.ui.workbench.EcolegoWorkbench;
import se.belbezo.facilialib.gui.component.IPopupMenuFactory;

public class ResultView
{
	private final DefaultMutableTreeNode outputsNode = new DefaultMutableTreeNode("Output references");
	private final DefaultMutableTreeNode archivesNode = new DefaultMutableTreeNode("Archives");
	private final DefaultTreeModel treeModel;
	private final JTree tree;
	private final ActionMap actionMap = new ActionMap();
	private final ResultPanel resultPanel = new ResultPanel();
	private IPopupMenuFactory popupMenuFactory;
	private int archiveCount;

	public ResultView(String quickCreationKey)
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Results");
		root.add(outputsNode);
		root.add(archivesNode);
		treeModel = new DefaultTreeModel(root);
		tree = new JTree(treeModel);
		tree.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				showPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				showPopup(e);
			}
		});
		actionMap.put("create-archive", action("Create archive", () -> {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(new ContextReference("Archive " + ++archiveCount), false);
			treeModel.insertNodeInto(node, archivesNode, archivesNode.getChildCount());
			tree.expandPath(new TreePath(archivesNode.getPath()));
		}));
		actionMap.put("delete-archive", action("Delete archive", () -> {
			for (TreePath path : selectionPaths())
				if (isArchive((DefaultMutableTreeNode) path.getLastPathComponent()))
					treeModel.removeNodeFromParent((DefaultMutableTreeNode) path.getLastPathComponent());
		}));
		actionMap.put("export-archive", standIn("Export archive", this::getSelectedContexts));
		actionMap.put("import-archive", standIn("Import archive", this::getSelectedContexts));
		actionMap.put(quickCreationKey, toggle(quickCreationKey.contains("chart") ? "Quick chart creation" : "Quick table creation"));
	}

	public static Action action(String name, Runnable task)
	{
		return new AbstractAction(name)
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				task.run();
			}
		};
	}

	/**
	 * An action that only says what it was asked to do and on which selection.
	 */
	public static Action standIn(String name, java.util.function.Supplier<Collection<?>> selection)
	{
		return action(name, () -> EcolegoWorkbench.tell(name, selection.get()));
	}

	/**
	 * An on/off state, set by the check box menu item that shows it.
	 */
	public static Action toggle(String name)
	{
		Action toggle = action(name, () -> {
		});
		toggle.putValue(Action.SELECTED_KEY, false);
		return toggle;
	}

	public void setPopupMenuFactory(IPopupMenuFactory factory)
	{
		popupMenuFactory = factory;
	}

	/**
	 * The menu for the node clicked on, or for no node. The workbench's selection becomes this
	 * tree's first: output references, and archives for the shared archive actions.
	 */
	public JPopupMenu createPopupMenu(DefaultMutableTreeNode node)
	{
		EcolegoWorkbench.getSelectionManager().setSelectedOutputReference(selected(Expression.class));
		EcolegoWorkbench.getSelectionManager().setSelectedObjects(getSelectedContexts());
		return popupMenuFactory.createMenu(node);
	}

	private void showPopup(MouseEvent e)
	{
		if (!e.isPopupTrigger())
			return;
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (path != null && !tree.isPathSelected(path))
			tree.setSelectionPath(path);
		createPopupMenu(path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent()).show(tree, e.getX(), e.getY());
	}

	public void setProject(EcolegoProject project)
	{
		outputsNode.removeAllChildren();
		archivesNode.removeAllChildren();
		if (project != null)
			project.getDataModel().getFinder().getByType(Expression.class).forEach(x -> outputsNode.add(new DefaultMutableTreeNode(x, false)));
		treeModel.reload();
		tree.expandPath(new TreePath(outputsNode.getPath()));
	}

	public boolean isArchive(DefaultMutableTreeNode node)
	{
		return node.getUserObject() instanceof ContextReference;
	}

	public Collection<ContextReference> getSelectedContexts()
	{
		return selected(ContextReference.class);
	}

	private <T> List<T> selected(Class<T> type)
	{
		List<T> selected = new ArrayList<>();
		for (TreePath path : selectionPaths())
			if (type.isInstance(((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject()))
				selected.add(type.cast(((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject()));
		return selected;
	}

	private TreePath[] selectionPaths()
	{
		TreePath[] paths = tree.getSelectionPaths();
		return paths == null ? new TreePath[0] : paths;
	}

	public ActionMap getActionMap()
	{
		return actionMap;
	}

	public ResultPanel getResultPanel()
	{
		return resultPanel;
	}

	public JComponent getView()
	{
		return new JScrollPane(tree);
	}
}
