// Stand-in for the host framework: a tag on a data object.
package se.belbezo.facilialib.domain.common;

public interface ITag
{
	String getName();
}
