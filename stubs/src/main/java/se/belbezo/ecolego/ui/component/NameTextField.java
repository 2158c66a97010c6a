// Stand-in for the host framework: a name field that validates its text as it changes and fires "validation-result".
package se.belbezo.ecolego.ui.component;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import se.belbezo.ecolego.domain.validation.IdValidator;
import se.belbezo.facilialib.domain.common.IDataObject;
import se.belbezo.facilialib.domain.validation.ValidationMessage;
import se.belbezo.facilialib.domain.validation.ValidationResult;

public class NameTextField extends JTextField
{
	private final List<IdValidator> validators = new ArrayList<>();
	private ValidationResult validationResult;

	public NameTextField()
	{
		getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e)
			{
				validateName();
			}

			public void removeUpdate(DocumentEvent e)
			{
				validateName();
			}

			public void changedUpdate(DocumentEvent e)
			{
			}
		});
	}

	public void addValidator(IdValidator validator)
	{
		validators.add(validator);
	}

	public void setContext(IDataObject context)
	{
		validators.forEach(v -> v.setContext(context));
		validateName();
	}

	public String getObjectName()
	{
		return getText().trim();
	}

	public ValidationResult getValidationResult()
	{
		return validationResult;
	}

	private void validateName()
	{
		ValidationResult result = new ValidationResult();
		for (IdValidator validator : validators)
			validator.validate(getObjectName()).getMessages().forEach(m -> result.add((ValidationMessage) m));
		ValidationResult old = validationResult;
		validationResult = result;
		firePropertyChange("validation-result", old, result);
	}
}
