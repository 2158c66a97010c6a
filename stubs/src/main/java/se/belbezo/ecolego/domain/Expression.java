// Stand-in for the host framework: an expression with one equation per entry.
package se.belbezo.ecolego.domain;

public class Expression extends EntryDataObject<ExpressionEntry>
{
	public Expression(String name, EcolegoIndexList... indexLists)
	{
		super(name, indexLists);
	}
}
