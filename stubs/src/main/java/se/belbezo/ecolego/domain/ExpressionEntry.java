// Stand-in for the host framework: an expression's entry.
package se.belbezo.ecolego.domain;

public record ExpressionEntry(Equation equation)
{
	@Override
	public String toString()
	{
		return equation.toString();
	}
}
