// Stand-in for the host framework: a popup menu factory made by its subclass.
package se.belbezo.facilialib.gui.component;

import javax.swing.JPopupMenu;

public abstract class AbstractPopupMenuFactory implements IPopupMenuFactory
{
	@Override
	public JPopupMenu createMenu(Object treeNode)
	{
		return createMenuImpl(treeNode);
	}

	public abstract JPopupMenu createMenuImpl(Object treeNode);
}
