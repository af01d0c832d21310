/*
 * Syntax tree node for a delimited span made of prefix, text and suffix sequences, with an
 * optional label. Every constructor except the three-part one sets each part to
 * TextSequence.EMPTY. getSegments and appendDetails both report the parts in prefix, text, suffix
 * order.
 */
package app.render;

import app.ast.ContentNode;
import app.ast.DelimitedSpan;
import app.ast.Node;
import app.sequence.TextSequence;

public class TextSpan extends ContentNode implements DelimitedSpan {
    public TextSequence prefix;
    public TextSequence text;
    public TextSequence suffix;
    /**
     * Only the constructor that takes chars and a label sets it; the other constructors leave it
     * null.
     */
    public String label;

    @Override
    public TextSequence getText() {
        return this.text;
    }

    @Override
    public TextSequence getSuffix() {
        return this.suffix;
    }

    @Override
    public TextSequence getPrefix() {
        return this.prefix;
    }

    public TextSpan(TextSequence chars) {
        super(chars);
        this.prefix = TextSequence.EMPTY;
        this.text = TextSequence.EMPTY;
        this.suffix = TextSequence.EMPTY;
    }

    // The node covers everything from the start of the prefix to the end of the suffix.
    public TextSpan(TextSequence prefix, TextSequence text, TextSequence suffix) {
        super(prefix.subSequenceFromBase(prefix.getStartOffset(), suffix.getEndOffset()));
        // The EMPTY value is overwritten on the next line by the given prefix.
        this.prefix = TextSequence.EMPTY;
        this.prefix = prefix;
        this.text = text;
        this.suffix = suffix;
    }

    public TextSpan(TextSequence chars, String label) {
        super(chars);
        this.prefix = TextSequence.EMPTY;
        this.text = TextSequence.EMPTY;
        this.suffix = TextSequence.EMPTY;
        this.label = label;
    }

    @Override
    public void setSuffix(TextSequence suffix) {
        this.suffix = suffix;
    }

    @Override
    public void setText(TextSequence text) {
        this.text = text;
    }

    @Override
    public void setPrefix(TextSequence prefix) {
        this.prefix = prefix;
    }

    @Override
    public TextSequence[] getSegments() {
        // Returns a new array on every call, so changing the array does not change the node's
        // fields.
        return new TextSequence[] { this.prefix, this.text, this.suffix };
    }

    /**
     * Leaves the node's own character range to the implicit superclass constructor.
     */
    public TextSpan() {
        this.prefix = TextSequence.EMPTY;
        this.text = TextSequence.EMPTY;
        this.suffix = TextSequence.EMPTY;
    }

    @Override
    public void appendDetails(StringBuilder builder) {
        Node.appendSegmentSpans(builder, this.prefix, this.text, this.suffix, "text");
    }
}
