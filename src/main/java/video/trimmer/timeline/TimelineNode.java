/*
 * Declares a copyable timeline node that holds a char value and bounds and links to a next node.
 */
package video.trimmer.timeline;

import tree.Bounds;

public interface TimelineNode {
    TimelineNode copyNode();

    char getValue();

    boolean isEmpty();

    Bounds getBounds();

    boolean isLast();

    TimelineNode getNext();

    int length();
}
