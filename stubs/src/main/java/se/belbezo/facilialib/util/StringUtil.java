// Stand-in for the host framework: text of collections.
package se.belbezo.facilialib.util;

import java.util.Collection;
import java.util.stream.Collectors;

public class StringUtil
{
	public static String toString(Collection<?> collection)
	{
		return collection.stream().map(String::valueOf).collect(Collectors.joining(", "));
	}
}
