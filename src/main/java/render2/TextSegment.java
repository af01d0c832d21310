/*
 * Syntax-tree node for text wrapped between markers, held as three Sequence parts: leading, text
 * and trailing. Each part is Sequence.EMPTY until set. getSegments returns them in that order, and
 * appendDetails prints them under the name 'text'. The constructors either take the node's whole
 * span, optionally with a label, or build the span from the three parts.
 */
package render2;

import ast.ContentNode;
import ast.Delimited;
import ast.Node;
import sequence.Sequence;

public class TextSegment extends ContentNode implements Delimited {
    public Sequence leading = Sequence.EMPTY;
    public Sequence text = Sequence.EMPTY;
    public Sequence trailing = Sequence.EMPTY;
    public String label;

    @Override
    public void setTrailing(Sequence trailing) {
        this.trailing = trailing;
    }

    @Override
    public void setText(Sequence text) {
        this.text = text;
    }

    @Override
    public void setLeading(Sequence leading) {
        this.leading = leading;
    }

    @Override
    public Sequence[] getSegments() {
        // Builds a new array on each call, always in leading, text, trailing order.
        return new Sequence[]{leading, text, trailing};
    }

    @Override
    public void appendDetails(StringBuilder sb) {
        Node.appendDelimitedSegments(sb, this.leading, this.text, this.trailing, "text");
    }

    @Override
    public Sequence getText() {
        return text;
    }

    @Override
    public Sequence getTrailing() {
        return trailing;
    }

    @Override
    public Sequence getLeading() {
        return leading;
    }

    public TextSegment() {
    }

    public TextSegment(Sequence v) {
        super(v);
    }

    // The node spans from the start of the leading marker to the end of the trailing marker.
    public TextSegment(Sequence l, Sequence c, Sequence t) {
        // The three parts are stored exactly as given and are not checked against this span.
        super(l.subRange(l.getStartOffset(), t.getEndOffset()));
        leading = l;
        text = c;
        trailing = t;
    }

    public TextSegment(Sequence v, String l) {
        super(v);
        label = l;
    }
}
