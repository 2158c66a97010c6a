// Stand-in for the host framework: makes the popup menu for a clicked tree node.
package se.belbezo.facilialib.gui.component;

import javax.swing.JPopupMenu;

public interface IPopupMenuFactory
{
	JPopupMenu createMenu(Object treeNode);
}
