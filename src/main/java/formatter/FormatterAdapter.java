/*
 * Wraps an EventListener for one node type N so it can stand where a listener of any Node is
 * expected; formatNode casts each node to N without a check and forwards it, with the context and
 * writer, to the wrapped listener.
 */
package formatter;

import app.events.EventListener;

import ast.Node;
import ast.NodeHandlerBase;

/**
 * Formatter Adapter
 *
 * @param <N> node type to register with formatter
 */
public class FormatterAdapter<N extends Node> extends NodeHandlerBase<N, EventListener<N>> implements EventListener<Node> {
    public FormatterAdapter(Class<? extends N> nodeType, EventListener<N> event) {
        super(nodeType, event);
    }

    @Override
    public void formatNode(Node node, FormattingContext context, MarkdownWriter writer) {
        adapter.formatNode((N) node, context, writer);
    }
}
