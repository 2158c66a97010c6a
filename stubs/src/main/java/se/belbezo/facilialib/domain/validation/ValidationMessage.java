// Stand-in for the host framework: one validation message with its severity.
package se.belbezo.facilialib.domain.validation;

public record ValidationMessage(int severity, String text)
{
	public static final int ERROR = 2;

	public String formattedText()
	{
		return text;
	}
}
