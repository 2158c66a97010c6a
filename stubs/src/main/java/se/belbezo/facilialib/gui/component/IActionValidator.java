// Stand-in for the host framework: sets its actions' enabled state.
package se.belbezo.facilialib.gui.component;

public interface IActionValidator
{
	void validateActions();
}
