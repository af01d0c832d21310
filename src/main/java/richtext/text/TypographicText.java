package richtext.text;

import attributes.Attribute;
import tree.Node;

/**
 * A plain text element of the rich text tree that holds a piece of text.
 */
public class TypographicText extends Node
{
	/**
	 * the text contained in this typographic element.
	 */
	public String text;
	
	/**
	 * Leaves text null until setText is called.
	 */
	public TypographicText()
	{
		super();
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * Every instance returns the same shared default array, not its own copy.
	 */
	@Override
	public Attribute[] getAttributes()
	{
		return Node.DEFAULT_ATTRIBUTES;
	}

	@Override
	public void appendDebugInfo(StringBuilder stringBuilder)
	{
		stringBuilder.append(" typographic: ");
		// A null text is appended as the word "null".
		stringBuilder.append(this.text);
		stringBuilder.append(" ");
	}
	
	@Override
	public String getLabel()
	{
		return "text=" + getValue();
	}

	public TypographicText(Attribute attribute)
	{
		super(attribute);
	}
	
	/**
	 * Creates a text element from a string.
	 * @param text the textual data
	 */
	public TypographicText(String text)
	{
		super();
		this.text = text;
		
	}
	
	public TypographicText(Attribute attribute, String text)
	{
		super(attribute);
		this.text = text;
		
	}
	
}
