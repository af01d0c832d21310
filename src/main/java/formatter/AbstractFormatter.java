/*
 * Base formatter that holds one MarkdownWriter for its whole life, exposes flushing and indenting
 * of that writer's output, and starts with no current node; the remaining FormattingContext
 * methods are left to subclasses.
 */
package formatter;

import ast.Node;

public abstract class AbstractFormatter implements FormattingContext {
    public final MarkdownWriter writer;
    public Node currentNode;


    public AbstractFormatter(MarkdownWriter writer) {
        this.writer = writer;
        this.currentNode = null;
    }

    @Override
    public MarkdownWriter getWriter() {
        return this.writer;
    }

    public void flushWriter() {
        this.writer.getOutput().flush();
    }

    public void setIndent(int value) {
        this.writer.getOutput().setIndent(value);
    }

}
