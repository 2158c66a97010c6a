// Stand-in for the host framework: opens project files.
package se.belbezo.facilialib.domain.workspace;

import java.io.File;
import java.io.IOException;

import se.belbezo.ecolego.io.EcolegoWorkspacePersistence;

public class Workspace
{
	private static final Workspace WORKSPACE = new Workspace();

	public static Workspace getWorkspace()
	{
		return WORKSPACE;
	}

	public Object openProject(File file) throws IOException
	{
		return EcolegoWorkspacePersistence.read(file);
	}
}
