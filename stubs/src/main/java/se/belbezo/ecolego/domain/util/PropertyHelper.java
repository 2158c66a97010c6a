// Stand-in for the host framework: reads parameter values.
package se.belbezo.ecolego.domain.util;

import se.belbezo.ecolego.domain.EcolegoParameter;
import se.belbezo.ecolego.domain.ParameterEntry;
import se.belbezo.facilialib.domain.common.IIndex;

public class PropertyHelper
{
	/**
	 * The value of the index's entry, else of the default entry; null when neither has one.
	 */
	public static Double getValue(EcolegoParameter parameter, IIndex index)
	{
		ParameterEntry entry = (ParameterEntry) parameter.get(index);
		if (entry == null)
			entry = (ParameterEntry) parameter.get();
		return entry == null ? null : entry.getValue();
	}
}
