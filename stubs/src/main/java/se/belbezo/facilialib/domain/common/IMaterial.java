// Stand-in for the host framework: a material (contaminant).
package se.belbezo.facilialib.domain.common;

public interface IMaterial extends IDataObject, Comparable<IMaterial>
{
	void setParent(IDataObject parent);

	void setFullName(String fullName);

	void setUnit(IUnit unit);

	ICategory getCategory();

	void setCategory(ICategory category);

	Object getProperty(String key);

	String getString(String key);

	void setProperty(String key, Object value);
}
