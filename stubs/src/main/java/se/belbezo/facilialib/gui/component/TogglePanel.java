// Stand-in for the host framework: a titled panel whose content can be collapsed.
package se.belbezo.facilialib.gui.component;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class TogglePanel
{
	private final JPanel view = new JPanel(new BorderLayout());
	private final JToggleButton toggle = new JToggleButton();
	private Component content;

	public TogglePanel()
	{
		toggle.addActionListener(e -> setCollapsed(!toggle.isSelected()));
		view.add(toggle, BorderLayout.NORTH);
	}

	public void setContentPane(Component content)
	{
		this.content = content;
		view.add(content, BorderLayout.CENTER);
	}

	public void setCollapsed(boolean collapsed)
	{
		toggle.setSelected(!collapsed);
		if (content != null)
			content.setVisible(!collapsed);
		view.revalidate();
	}

	public void setTitle(String title)
	{
		toggle.setText(title);
	}

	public JComponent getView()
	{
		return view;
	}
}
