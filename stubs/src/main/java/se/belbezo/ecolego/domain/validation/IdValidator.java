// Stand-in for the host framework: checks a material's name: not empty and not another material's.
package se.belbezo.ecolego.domain.validation;

import se.belbezo.facilialib.domain.common.AbstractDataObject;
import se.belbezo.facilialib.domain.common.IDataObject;
import se.belbezo.facilialib.domain.validation.ValidationMessage;
import se.belbezo.facilialib.domain.validation.ValidationResult;

public class IdValidator
{
	private IDataObject context;

	public void setContext(IDataObject context)
	{
		this.context = context;
	}

	/**
	 * The context's siblings, the items of its parent, are the names already taken.
	 */
	public ValidationResult validate(String name)
	{
		ValidationResult result = new ValidationResult();
		if (name.isEmpty())
			result.add(new ValidationMessage(ValidationMessage.ERROR, "The name is empty"));
		else if (context instanceof AbstractDataObject o && o.getParent() instanceof Iterable<?> siblings)
			for (Object sibling : siblings)
				if (sibling != context && name.equals(((IDataObject) sibling).getName()))
				{
					result.add(new ValidationMessage(ValidationMessage.ERROR, "The name " + name + " is already used"));
					break;
				}
		return result;
	}
}
