// Stand-in for the host framework: collection helpers.
package se.belbezo.facilialib.util;

import java.util.Collection;

public class CollectionUtil
{
	public static <T> T getFirst(Collection<T> collection)
	{
		return isEmpty(collection) ? null : collection.iterator().next();
	}

	public static boolean isEmpty(Collection<?> collection)
	{
		return collection == null || collection.isEmpty();
	}
}
