package richtext.text;

/**
 * Receives selection events for text elements and text blocks.
 */
public interface TextEventListener
{
	/**
	 * Called with the text element the event was dispatched for.
	 */
	void onTextSelected(TypographicText textElement);
	
	/**
	 * Called with the selected block.
	 */
	void onBlockSelected(TextBlock textBlock);
}
