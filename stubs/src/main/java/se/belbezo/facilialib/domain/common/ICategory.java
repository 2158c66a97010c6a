// Stand-in for the host framework: a material category.
package se.belbezo.facilialib.domain.common;

public interface ICategory
{
}
