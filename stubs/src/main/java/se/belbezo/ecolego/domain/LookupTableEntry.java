// Stand-in for the host framework: a lookup table's points, written as x:y separated by spaces.
package se.belbezo.ecolego.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class LookupTableEntry
{
	private final List<double[]> points = new ArrayList<>();

	public void add(double x, double y)
	{
		points.add(new double[] { x, y });
	}

	@Override
	public String toString()
	{
		return points.stream().map(p -> p[0] + ":" + p[1]).collect(Collectors.joining(" "));
	}
}
