// Stand-in for the host framework: a file field with a chooser button; fires "file" when the file is picked or typed.
package se.belbezo.facilialib.gui.component;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

public class BrowsePanel extends JPanel
{
	private final JTextField field = new JTextField(20);
	private final FileFilter[] filters;
	private boolean directoriesOnly;
	private File file;

	public BrowsePanel(FileFilter[] filters)
	{
		super(new BorderLayout(3, 0));
		this.filters = filters;
		JButton browseB = new JButton("...");
		browseB.addActionListener(e -> browse());
		add(field, BorderLayout.CENTER);
		add(browseB, BorderLayout.EAST);
		field.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e)
			{
				typed();
			}

			public void removeUpdate(DocumentEvent e)
			{
				typed();
			}

			public void changedUpdate(DocumentEvent e)
			{
			}
		});
	}

	private void typed()
	{
		String text = field.getText().trim();
		update(text.isEmpty() ? null : new File(text));
	}

	private void update(File newFile)
	{
		File old = file;
		file = newFile;
		firePropertyChange("file", old, newFile);
	}

	private void browse()
	{
		JFileChooser chooser = new JFileChooser(file);
		chooser.setFileSelectionMode(directoriesOnly ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_AND_DIRECTORIES);
		for (FileFilter filter : filters)
			chooser.addChoosableFileFilter(filter);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			setFile(chooser.getSelectedFile());
	}

	public void setAcceptDirectoriesOnly(boolean directoriesOnly)
	{
		this.directoriesOnly = directoriesOnly;
	}

	public File getFile()
	{
		return file;
	}

	public void setFile(File file)
	{
		field.setText(file == null ? "" : file.getPath());
		update(file);
	}
}
