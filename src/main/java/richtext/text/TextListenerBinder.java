package richtext.text;

import tree.InfoListDataStore;
import tree.NodeHandler;

/**
 * Binds a {@link TextEventListener} to the events of {@link TypographicText} and {@link TextBlock} elements.
 */
public class TextListenerBinder
{
	
	/**
	 * Instantiate the list of event listeners that must be added to bind the text and block events.
	 * @param listener the listener supplied by the client.
	 * @return an array of two {@link InfoListDataStore} objects with the provided listener bound to them.
	 */
	public static <V extends TextEventListener> InfoListDataStore<?>[] createListeners(final V listener)
	{
		// The order is fixed: index 0 handles TypographicText and index 1 handles TextBlock. Both
		// forward to the same listener, so it receives both kinds of event.
		return new InfoListDataStore<?>[] {new InfoListDataStore<TypographicText>(TypographicText.class, new NodeHandler<TypographicText>()
		{

			@Override
			public void handle(TypographicText t)
			{
				listener.onTextSelected(t);
			}
		}),

		new InfoListDataStore<TextBlock>(TextBlock.class, new NodeHandler<TextBlock>()
		{

			@Override
			public void handle(TextBlock textBlock)
			{
				listener.onBlockSelected(textBlock);
			}
		}), };
	}
	
}
