// Stand-in for the host framework: a material with its properties.
package se.belbezo.facilialib.domain.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultMaterial extends AbstractDataObject implements IMaterial
{
	private final Map<String, Object> properties = new LinkedHashMap<>();
	private String fullName;
	private IUnit unit;
	private ICategory category;

	public DefaultMaterial(String name)
	{
		super(name);
	}

	public String getFullName()
	{
		return fullName;
	}

	@Override
	public void setFullName(String fullName)
	{
		this.fullName = fullName;
	}

	public IUnit getUnit()
	{
		return unit;
	}

	@Override
	public void setUnit(IUnit unit)
	{
		this.unit = unit;
	}

	@Override
	public ICategory getCategory()
	{
		return category;
	}

	@Override
	public void setCategory(ICategory category)
	{
		this.category = category;
	}

	@Override
	public Object getProperty(String key)
	{
		return properties.get(key);
	}

	@Override
	public String getString(String key)
	{
		Object value = properties.get(key);
		return value == null ? null : value.toString();
	}

	@Override
	public void setProperty(String key, Object value)
	{
		Object old = properties.put(key, value);
		firePropertyChange(key, old, value);
	}

	public Map<String, Object> getProperties()
	{
		return properties;
	}

	@Override
	public int compareTo(IMaterial other)
	{
		return getName().compareTo(other.getName());
	}
}
