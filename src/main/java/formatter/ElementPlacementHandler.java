/*
 * Places the reference-style blocks of a flexmark node repository: in place, grouped at the first
 * or last block, or at the top or bottom of the document, optionally sorted. The constructor takes
 * the repository's blocks and remembers the last one. renderDocument marks unreferenced blocks in
 * the COLLECT phase and writes every block in the matching top or bottom phase, while
 * formatElement handles the per-element placements. Both paths write through formatAll, which
 * orders the blocks, writes them between blank lines and sets done, after which formatElement
 * writes nothing.
 */
package formatter;

import com.vladsch.flexmark.formatter.FormattingPhase;
import com.vladsch.flexmark.formatter.MarkdownWriter;
import com.vladsch.flexmark.formatter.NodeFormatterContext;
import com.vladsch.flexmark.formatter.PhasedNodeFormatter;
import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.util.ast.Document;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.util.ast.NodeRepository;
import com.vladsch.flexmark.util.ast.ReferenceNode;
import com.vladsch.flexmark.util.ast.ReferencingNode;
import com.vladsch.flexmark.util.data.DataHolder;
import com.vladsch.flexmark.util.format.options.ElementPlacement;
import com.vladsch.flexmark.util.format.options.ElementPlacementSort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

abstract public class ElementPlacementHandler<R extends NodeRepository<B>, B extends Node & ReferenceNode<R, B, N>, N extends Node & ReferencingNode<R, B>> implements PhasedNodeFormatter {
    /**
     * renderDocument only acts on these three phases; per-element placements go through
     * formatElement instead.
     */
    public static final HashSet<FormattingPhase> PHASES = new HashSet<>(Arrays.asList(FormattingPhase.COLLECT, FormattingPhase.DOCUMENT_TOP, FormattingPhase.DOCUMENT_BOTTOM));

    public final R root;
    public final List<B> blocks;
    public final B lastBlock;
    public final HashSet<Node> unusedNodes;
    public boolean enabled;
    public boolean done;
    public final Comparator<B> comparator;

    public ElementPlacementHandler(DataHolder options) {
        root = createRoot(options);
        blocks = root.values();
        // With an empty repository lastBlock is null. GROUP_WITH_LAST compares blocks against it
        // by identity, so only this exact object triggers the grouped write.
        lastBlock = blocks.isEmpty() ? null : blocks.get(blocks.size() - 1);
        unusedNodes = new HashSet<>();
        enabled = HtmlRenderer.RECHECK_UNDEFINED_REFERENCES.get(options).booleanValue();
        done = false;
        // Sorting casts each block to Comparable, so every B used with SORT or SORT_UNUSED_LAST
        // must be Comparable, or Collections.sort throws ClassCastException.
        comparator = new Comparator<B>() {
            @Override
            public int compare(B o1, B o2) {
                return ((Comparable) o1).compareTo(o2);
            }
        };
    }

    @Override
    public Set<FormattingPhase> getFormattingPhases() {
        return PHASES;
    }

    public abstract ElementPlacement getPlacement();

    public abstract ElementPlacementSort getSort();

    public abstract R createRoot(DataHolder options);

    abstract public void formatBlock(B block, NodeFormatterContext subContext, MarkdownWriter subWriter);

    @Override
    public void renderDocument(NodeFormatterContext context, MarkdownWriter markdown, Document document, FormattingPhase phase) {
        switch (phase) {
            case COLLECT:
                // Marking only happens when blocks are moved and unused ones go last. Every block
                // starts as unused, and each block reached from a referencing node in the document
                // is then removed from the set.
                if (getPlacement() != ElementPlacement.AS_IS && getSort() == ElementPlacementSort.SORT_UNUSED_LAST) {
                    unusedNodes.addAll(blocks);

                    // every block still referenced by a node in the document is no longer unused
                    for (Node node : context.nodesOfType(this.getNodeClasses())) {
                        // The lookup for each node goes through lastBlock; when there are no
                        // blocks it is null and the loop removes nothing.
                        Node block = lastBlock == null ? null : lastBlock.getReferencingNode(node);
                        if (block != null) {
                            // The found node is resolved against root; a null reference leaves
                            // unusedNodes unchanged for that node.
                            Node ref = (Node) ((ReferencingNode) block).getReferenceNode(root);
                            if (ref != null) {
                                unusedNodes.remove(ref);
                            }
                        }
                    }
                }
                break;

            case DOCUMENT_TOP:
                if (getPlacement() == ElementPlacement.DOCUMENT_TOP) {
                    formatAll(context, markdown);
                }
                break;

            case DOCUMENT_BOTTOM:
                if (getPlacement() == ElementPlacement.DOCUMENT_BOTTOM) {
                    formatAll(context, markdown);
                }
                break;
        }
    }

    public final void formatAll(NodeFormatterContext context, MarkdownWriter markdown) {
        // Sorting works on this copy, so blocks keeps its original order for any later call.
        List<B> ordered = new ArrayList<>(blocks);

        switch (getSort()) {
            case SORT:
                Collections.sort(ordered, getComparator());
                break;

            // Example: blocks [A, C, B] where only C is in unusedNodes give used [A, B] and unused
            // [C], so the output is A, B, C; with an empty unusedNodes this behaves like SORT.
            case SORT_UNUSED_LAST:
                List<B> used = new ArrayList<>();
                List<B> unused = new ArrayList<>();

                for (B block : ordered) {
                    if (unusedNodes.contains(block)) {
                        unused.add(block);
                    } else {
                        used.add(block);
                    }
                }
                Collections.sort(used, getComparator());
                Collections.sort(unused, getComparator());
                ordered.clear();
                ordered.addAll(used);
                ordered.addAll(unused);
                break;

            case AS_IS:
            default:
                // no changes, just format as is
                break;
        }

        // The group is set off from surrounding text by a blank line before and after it.
        markdown.blankLine();
        for (B block : ordered) {
            formatBlock(block, context, markdown);
        }
        markdown.blankLine();
        // Only formatElement checks done; renderDocument calls formatAll again whenever its phase
        // matches the placement.
        done = true;
    }

    public Comparator<B> getComparator() {
        return comparator;
    }

    /**
     * With AS_IS each block is written where it occurs. Example for GROUP_WITH_FIRST and blocks
     * [x, y, z]: the call for x writes all three and sets done, so the calls for y and z write
     * nothing. GROUP_WITH_LAST waits for the call whose node is lastBlock.
     */
    public void formatElement(B node, NodeFormatterContext context, MarkdownWriter markdown) {
        if (!done) {
            switch (getPlacement()) {
                case AS_IS:
                    formatBlock(node, context, markdown);
                    break;

                case DOCUMENT_TOP:
                case DOCUMENT_BOTTOM:
                    // These placements are written from renderDocument, so the element itself writes
                    // nothing.
                    break;

                case GROUP_WITH_FIRST:
                    formatAll(context, markdown);
                    return;

                case GROUP_WITH_LAST:
                    if (node == lastBlock) {
                        formatAll(context, markdown);
                    }
                    return;
            }
        }
    }
}
