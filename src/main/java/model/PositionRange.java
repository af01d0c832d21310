/*
 * Holds a span whose start and end are each an integer index plus a double offset. The constructor
 * takes the end values before the start values, so callers must pass them in that order.
 */
package model;

public class PositionRange {
    public int endIndex;
    public int startIndex;
    public double endOffset;
    public double startOffset;

    public PositionRange(int endIndex, int startIndex, double endOffset, double startOffset) {
        this.endIndex = endIndex;
        this.startIndex = startIndex;
        this.endOffset = endOffset;
        this.startOffset = startOffset;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public double getEndOffset() {
        return endOffset;
    }

    public double getStartOffset() {
        return startOffset;
    }
}
