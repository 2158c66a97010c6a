// Stand-in for the host framework: the text of an equation.
package se.belbezo.ecolego.domain;

public record Equation(String text)
{
	@Override
	public String toString()
	{
		return text;
	}
}
