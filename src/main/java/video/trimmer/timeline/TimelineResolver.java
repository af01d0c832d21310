/*
 * Declares a resolver that reports left and right chars and a count, tests two sets of six flags,
 * compares timeline nodes, builds tree nodes from them with parser state, and applies a range
 * through text lookups.
 */
package video.trimmer.timeline;

import app.parser.ParserState;
import text.LocalizedTextLookup;
import tree.Node;

public interface TimelineResolver {
    char getLeftChar();

    int getCount();

    char getRightChar();

    boolean matchesFlags(boolean b, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6);

    int compareNodes(TimelineNode a, TimelineNode b);

    Node createView(ParserState state, TimelineNode node);

    boolean matchesStrict(boolean b, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6);

    void applyRange(LocalizedTextLookup lookup, LocalizedTextLookup start, int end);
}
