// Stand-in for the host framework: Swing helpers.
package se.belbezo.ecolego.util;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import se.belbezo.facilialib.domain.validation.ValidationMessage;
import se.belbezo.facilialib.gui.component.IActionValidator;

public class GUIUtil
{
	public static Icon getErrorIcon()
	{
		return UIManager.getIcon("OptionPane.errorIcon");
	}

	public static Icon getIcon(int severity)
	{
		return severity >= ValidationMessage.ERROR ? getErrorIcon() : severity > 0 ? UIManager.getIcon("OptionPane.warningIcon") : null;
	}

	/**
	 * The selected rows as rows of the table's model.
	 */
	public static int[] getSelectedRows(JTable table)
	{
		int[] rows = table.getSelectedRows();
		for (int i = 0; i < rows.length; i++)
			rows[i] = table.convertRowIndexToModel(rows[i]);
		return rows;
	}

	/**
	 * The validator checks its actions whenever the table's selection or data change.
	 */
	public static void bindToActionValidator(JTable table, IActionValidator validator)
	{
		table.getSelectionModel().addListSelectionListener(e -> validator.validateActions());
		table.getModel().addTableModelListener(e -> validator.validateActions());
	}

	public static <T> void copyInto(DefaultComboBoxModel<T> model, Collection<? extends T> items)
	{
		items.forEach(model::addElement);
	}

	public static Object getUserObject(TreePath path)
	{
		Object node = path.getLastPathComponent();
		return node instanceof DefaultMutableTreeNode n ? n.getUserObject() : node;
	}
}
