// Stand-in for the host framework: common labels.
package se.belbezo.facilialib.gui.component;

public class Labels
{
	public static final String ADD = "Add";
	public static final String CATEGORY = "Category";
	public static final String FULL_NAME = "Full name";
	public static final String INFORMATION = "Information";
	public static final String DESCRIPTION = "Description";
	public static final String ENABLED = "Enabled";
	public static final String NAME = "Name";
	public static final String TYPE = "Type";
	public static final String PATH = "Path";
}
