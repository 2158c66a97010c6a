// Stand-in for the host framework: an archive of simulation results, shown in the result tree.
package se.belbezo.ecolego.simulation.model;

public record ContextReference(String name)
{
	@Override
	public String toString()
	{
		return name;
	}
}
