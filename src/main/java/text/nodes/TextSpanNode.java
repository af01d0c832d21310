package text.nodes;

import ast.ContentNode;
import ast.DelimitedNode;
import ast.Node;

import sequence.TextSequence;

/**
 * A span split into a start marker, the text and an end marker. Every constructor sets all three
 * to EMPTY before any other value.
 */
public class TextSpanNode extends ContentNode implements DelimitedNode {
    public TextSequence start;
    /**
     * the text between the start and end markers
     */
    public TextSequence text;
    public TextSequence end;
    public String label;

    /**
     * Creates a span with empty markers and text.
     */
    public TextSpanNode() {
        this.start = this.text = this.end = TextSequence.EMPTY;
    }

    public TextSpanNode(TextSequence chars) {
        super(chars);
        this.start = this.text = this.end = TextSequence.EMPTY;
    }

    public TextSpanNode(TextSequence chars, String label) {
        super(chars);
        this.start = this.text = this.end = TextSequence.EMPTY;
        // Only this constructor sets label; the others leave it null.
        this.label = label;
    }

    /**
     * @param start the marker which indicates the start of the span
     * @param text  the actual text contained within the span
     * @param end   the marker which indicates the end of the span
     */
    public TextSpanNode(TextSequence start, TextSequence text, TextSequence end) {
        // The node's chars run in the base sequence from the start marker's start to the end
        // marker's end, so they cover both markers and the text between them; both markers should
        // share that base.
        super(start.baseSubSequence(start.getStartOffset(), end.getEndOffset()));
        this.start = this.text = this.end = TextSequence.EMPTY;
        this.start = start;
        this.text = text;
        this.end = end;
    }

    @Override
    public TextSequence get_end() {
        return this.end;
    }

    @Override
    public TextSequence getText() {
        return this.text;
    }

    @Override
    public TextSequence get_start() {
        return this.start;
    }

    @Override
    public TextSequence[] getSegments() {
        // Segments come in source order: start, text, end.
        return new TextSequence[]{this.start, this.text, this.end};
    }

    @Override
    public void appendDetails(StringBuilder sb) {
        // "text" is the name given to the inner text in the details output.
        Node.appendDelimitedSpan(sb, this.start, this.text, this.end, "text");
    }

    @Override
    public void setEnd(TextSequence end) {
        this.end = end;
    }

    @Override
    public void setText(TextSequence text) {
        this.text = text;
    }

    @Override
    public void setStart(TextSequence start) {
        this.start = start;
    }
}
