// Stand-in for the host framework: makes name fields.
package se.belbezo.ecolego.ui.component;

public class EcolegoComponentFactory
{
	public static NameTextField createNameTextField()
	{
		return new NameTextField();
	}
}
