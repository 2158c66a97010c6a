// Stand-in for the host framework: a unit.
package se.belbezo.facilialib.domain.common;

public interface IUnit
{
}
