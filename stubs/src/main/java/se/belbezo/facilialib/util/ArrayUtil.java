// Stand-in for the host framework: array checks.
package se.belbezo.facilialib.util;

public class ArrayUtil
{
	public static boolean isEmpty(int[] array)
	{
		return array == null || array.length == 0;
	}

	public static boolean isEmpty(Object[] array)
	{
		return array == null || array.length == 0;
	}
}
