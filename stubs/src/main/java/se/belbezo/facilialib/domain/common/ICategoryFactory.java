// Stand-in for the host framework: gives the category of a name.
package se.belbezo.facilialib.domain.common;

public interface ICategoryFactory
{
	ICategory getCategory(String name);
}
