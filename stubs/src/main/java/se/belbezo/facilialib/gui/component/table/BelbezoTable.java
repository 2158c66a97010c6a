// Stand-in for the host framework: a table that can fit its columns to their content and shows Action cells as buttons.
package se.belbezo.facilialib.gui.component.table;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

public class BelbezoTable extends JXTable
{
	private boolean autoPack;

	public BelbezoTable(TableModel model)
	{
		super(model);
		setDefaultRenderer(Action.class, (table, value, selected, focus, row, column) -> value == null ? new JLabel() : new JButton((Action) value));
		setDefaultEditor(Action.class, new ActionEditor());
	}

	public void setAutoPack(boolean autoPack)
	{
		this.autoPack = autoPack;
	}

	@Override
	public void tableChanged(javax.swing.event.TableModelEvent e)
	{
		super.tableChanged(e);
		if (autoPack)
			packAll();
	}

	/**
	 * A click on an Action cell's button runs the action and ends the edit.
	 */
	private static class ActionEditor extends AbstractCellEditor implements TableCellEditor
	{
		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
		{
			JButton button = new JButton((Action) value);
			button.addActionListener(e -> fireEditingStopped());
			return button;
		}

		@Override
		public Object getCellEditorValue()
		{
			return null;
		}
	}
}
