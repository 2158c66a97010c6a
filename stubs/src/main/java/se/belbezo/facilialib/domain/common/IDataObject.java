// Stand-in for the host framework: a named object of a model.
package se.belbezo.facilialib.domain.common;

import java.beans.PropertyVetoException;

public interface IDataObject
{
	String getName();

	void setName(String name) throws PropertyVetoException;
}
