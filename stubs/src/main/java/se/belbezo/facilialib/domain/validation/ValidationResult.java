// Stand-in for the host framework: the messages of one validation.
package se.belbezo.facilialib.domain.validation;

import java.util.ArrayList;
import java.util.List;

public class ValidationResult
{
	private final List<ValidationMessage> messages = new ArrayList<>();

	public void add(ValidationMessage message)
	{
		messages.add(message);
	}

	public boolean hasMessages()
	{
		return !messages.isEmpty();
	}

	public boolean hasErrors()
	{
		return getSeverity() >= ValidationMessage.ERROR;
	}

	public List<?> getMessages()
	{
		return messages;
	}

	/**
	 * The highest severity of the messages, 0 without any.
	 */
	public int getSeverity()
	{
		return messages.stream().mapToInt(ValidationMessage::severity).max().orElse(0);
	}
}
