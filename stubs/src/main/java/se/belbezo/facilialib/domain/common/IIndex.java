// Stand-in for the host framework: one index of an index list.
package se.belbezo.facilialib.domain.common;

public interface IIndex extends IDataObject
{
	IDataObject getParent();

	boolean isEnabled();

	void setEnabled(boolean enabled);

	boolean isImplicitlyEnabled();

	String getDescription();

	void setDescription(String description);

	String getComment();

	void setComment(String comment);
}
