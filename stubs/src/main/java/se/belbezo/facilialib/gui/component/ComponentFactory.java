// Stand-in for the host framework: makes the common Swing components.
package se.belbezo.facilialib.gui.component;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import se.belbezo.facilialib.gui.component.table.BelbezoTable;

public class ComponentFactory
{
	public static BrowsePanel createBrowsePanel(FileFilter[] filters)
	{
		return new BrowsePanel(filters);
	}

	public static JLabel createLabel()
	{
		return new JLabel();
	}

	public static JLabel createLabel(String text)
	{
		return new JLabel(text);
	}

	public static AbstractButton createButton(Action action)
	{
		return new JButton(action);
	}

	/**
	 * An action with a selected state gets a check box item that shows and sets that state.
	 */
	public static JMenuItem createMenuItem(Action action)
	{
		return action.getValue(Action.SELECTED_KEY) != null ? new JCheckBoxMenuItem(action) : new JMenuItem(action);
	}

	public static JPopupMenu createPopupMenu(String label)
	{
		return new JPopupMenu(label);
	}

	public static JToolBar createToolBar()
	{
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		return toolBar;
	}

	public static JRadioButton createRadioButton(String text)
	{
		return new JRadioButton(text);
	}

	public static JTextField createTextField()
	{
		return new JTextField();
	}

	public static JTextField createTextField(int columns)
	{
		return new JTextField(columns);
	}

	public static <T> JComboBox<T> createComboBox()
	{
		return new JComboBox<>();
	}

	public static <T> JComboBox<T> createComboBox(T[] items)
	{
		return new JComboBox<>(items);
	}

	public static <T> JComboBox<T> createComboBox(ComboBoxModel<T> model)
	{
		return new JComboBox<>(model);
	}

	public static BelbezoTable createTable()
	{
		return createTable(new DefaultTableModel());
	}

	/**
	 * HTMLText cells are edited as plain text.
	 */
	public static BelbezoTable createTable(TableModel model)
	{
		BelbezoTable table = new BelbezoTable(model);
		table.setDefaultEditor(HTMLText.class, new DefaultCellEditor(new JTextField()));
		return table;
	}

	public static JScrollPane createScrollPane(Component component)
	{
		return new JScrollPane(component);
	}

	public static JSplitPane createSplitPane(int orientation, Component first, Component second)
	{
		return new JSplitPane(orientation, first, second);
	}
}
