// Stand-in for the host framework: file filters.
package se.belbezo.facilialib.gui.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FileChooserUtil
{
	public static final FileFilter DIRECTORY_FILE_FILTER = new FileFilter()
	{
		@Override
		public boolean accept(File f)
		{
			return f.isDirectory();
		}

		@Override
		public String getDescription()
		{
			return "Folders";
		}
	};
}
