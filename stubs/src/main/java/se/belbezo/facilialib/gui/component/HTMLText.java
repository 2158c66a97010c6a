// Stand-in for the host framework: the column class of text cells.
package se.belbezo.facilialib.gui.component;

public class HTMLText
{
}
