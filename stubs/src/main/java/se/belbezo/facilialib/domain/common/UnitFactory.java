// Stand-in for the host framework: units by their text.
package se.belbezo.facilialib.domain.common;

public class UnitFactory
{
	public static IUnit getUnit(String text)
	{
		return text == null || text.isEmpty() ? null : new Unit(text);
	}

	private record Unit(String text) implements IUnit
	{
		@Override
		public String toString()
		{
			return text;
		}
	}
}
