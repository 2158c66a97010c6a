// Stand-in for the host framework: a parameter with tags.
package se.belbezo.ecolego.domain;

import java.util.ArrayList;
import java.util.Collection;

import se.belbezo.facilialib.domain.common.ITag;

public class EcolegoParameter extends EntryDataObject<ParameterEntry>
{
	private final Collection<ITag> tags = new ArrayList<>();

	public EcolegoParameter(String name, EcolegoIndexList... indexLists)
	{
		super(name, indexLists);
	}

	public Collection<ITag> getTags()
	{
		return tags;
	}

	public void addTag(ITag tag)
	{
		tags.add(tag);
	}
}
