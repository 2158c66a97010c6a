// Stand-in for the host framework: a subsystem of a model.
package se.belbezo.facilialib.domain.common;

public interface ISubSystem extends IDataObject
{
}
