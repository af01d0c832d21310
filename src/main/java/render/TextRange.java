/*
 * AST content node split into start, text and end segments, which are read and replaced through
 * the DelimitedNode accessors and printed by appendDetails. Only the four-argument constructor
 * sets the node's own span, running from start's start offset to end's end offset on start's base
 * sequence. The other constructors leave all three parts as Segment.EMPTY.
 */
package render;

import ast.ContentNode;
import ast.DelimitedNode;
import ast.Node;
import sequence.Segment;

public class TextRange extends ContentNode implements DelimitedNode {
	/**
	 * Stays 0 unless the four-argument constructor sets it.
	 */
	public int index = 0;

	public String label;

	public Segment start = Segment.EMPTY;

	public Segment text = Segment.EMPTY;

	public Segment end = Segment.EMPTY;

	public TextRange() {
		super();
	}

	public TextRange(int index, Segment start, Segment text, Segment end) {
		// E.g. a start at offsets 4–5 and an end at 11–12 give a node covering 4–12, with text
		// between them.
		super(start.baseSubSequence(start.getStartOffset(), end.getEndOffset()));

		this.index = index;
		this.start = start;
		this.text = text;
		this.end = end;
	}

	public TextRange(Segment element) {
		super(element);
	}

	public TextRange(Segment element, String label) {
		super(element);
		this.label = label;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public void setEnd(Segment end) {
		this.end = end;
	}

	@Override
	public void setText(Segment text) {
		this.text = text;
	}

	@Override
	public void setStart(Segment start) {
		this.start = start;
	}

	@Override
	public Segment[] getSegments() {
		// Builds a new array on each call, always in start, text, end order.
		return new Segment[] { start, text, end };
	}

	@Override
	public void appendDetails(StringBuilder builder) {
		Node.appendDelimitedSegments(builder, start, text, end, "text");
	}

	@Override
	public Segment getText() {
		return text;
	}

	@Override
	public Segment getEnd() {
		return end;
	}

	@Override
	public Segment getStart() {
		return start;
	}
}
