// Stand-in for the host framework: an open project: its file and its model.
package se.belbezo.ecolego.domain.model;

import java.io.File;

public class EcolegoProject
{
	private final DataModel dataModel;
	private File file;

	public EcolegoProject(DataModel dataModel, File file)
	{
		this.dataModel = dataModel;
		this.file = file;
	}

	public DataModel getDataModel()
	{
		return dataModel;
	}

	public File getFile()
	{
		return file;
	}

	public void setFile(File file)
	{
		this.file = file;
	}

	public String getName()
	{
		return file == null ? "Untitled" : file.getName().replaceFirst("\\.eco$", "");
	}
}
