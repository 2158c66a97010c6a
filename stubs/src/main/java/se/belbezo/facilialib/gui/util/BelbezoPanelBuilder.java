// Stand-in for the host framework: a panel builder on a given panel.
package se.belbezo.facilialib.gui.util;

import javax.swing.JPanel;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.FormLayout;

public class BelbezoPanelBuilder extends PanelBuilder
{
	public BelbezoPanelBuilder(FormLayout layout, JPanel panel)
	{
		super(layout, panel);
	}
}
