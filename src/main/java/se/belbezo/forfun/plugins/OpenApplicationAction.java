/*
 * A Swing action that starts a file through the Windows command shell's start command and gets the
 * file from the supplier on each click. A null file means nothing happens, and launch errors are
 * only printed.
 */
package se.belbezo.forfun.plugins;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.function.Supplier;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class OpenApplicationAction extends AbstractAction
{
	private Supplier<File> directorySupplier;

	public OpenApplicationAction(String name, Icon icon, Supplier<File> directorySupplier)
	{
		super(name, icon);
		this.directorySupplier = directorySupplier;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		File file = directorySupplier.get();
		if (file != null)
		{
			try
			{
				// Only the file name is passed, so it is found relative to the working directory,
				// which is set to the file's parent on the next line.
				ProcessBuilder pb = new ProcessBuilder("cmd", "/c", "start", file.getName());
				pb.directory(file.getParentFile());
				pb.start();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		}
	}
}
