// Stand-in for the host framework: a model's tags and material categories, made on first use of their names.
package se.belbezo.ecolego.domain.model;

import java.util.LinkedHashMap;
import java.util.Map;

import se.belbezo.facilialib.domain.common.ICategory;
import se.belbezo.facilialib.domain.common.ICategoryFactory;
import se.belbezo.facilialib.domain.common.ITag;

public class AnnotationModel implements ICategoryFactory
{
	private final Map<String, ITag> tags = new LinkedHashMap<>();
	private final Map<String, ICategory> categories = new LinkedHashMap<>();

	public ITag getTag(String name)
	{
		return tags.computeIfAbsent(name, Tag::new);
	}

	@Override
	public ICategory getCategory(String name)
	{
		return name == null || name.isEmpty() ? null : categories.computeIfAbsent(name, Category::new);
	}

	private record Tag(String getName) implements ITag
	{
	}

	private record Category(String name) implements ICategory
	{
		@Override
		public String toString()
		{
			return name;
		}
	}
}
