// Stand-in for the host framework: a table that can fit its columns to their content.
package se.belbezo.facilialib.gui.component.table;

import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

public class BelbezoTable extends JXTable
{
	private boolean autoPack;

	public BelbezoTable(TableModel model)
	{
		super(model);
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
}
