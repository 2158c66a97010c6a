// Stand-in for the host framework: a parameter's entry.
package se.belbezo.ecolego.domain;

public class ParameterEntry
{
	private Double value;

	public Double getValue()
	{
		return value;
	}

	public void setValue(Double value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
