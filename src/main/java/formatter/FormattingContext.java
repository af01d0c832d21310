/*
 * Contract a formatter works through while writing: the document, current node and its options,
 * writer, settings and phase, rendering of a single node, and lookups of children or descendants
 * by a class array or collection. withAppendable gives a context for another Appendable.
 */
package formatter;

import com.vladsch.flexmark.formatter.internal.FormattingPhase;

import java.util.Collection;

import options.OptionsHolder;
import ast.DocumentContext;
import ast.Node;

public interface FormattingContext {
    DocumentContext getDocument();

    void addNode(Node node);

    OptionsHolder getCurrentNodeInfo();

    Node getCurrentNode();

    void renderNode(Node node);

    MarkdownWriter getWriter();

    FormatterSettings getSettings();

    Iterable<? extends Node> getChildrenOf(Class<?>[] types);

    FormattingContext withAppendable(Appendable appendable);

    FormattingPhase getPhase();

    Iterable<? extends Node> getChildrenOfClasses(Collection<Class<?>> types);

    Iterable<? extends Node> getDescendantsOf(Class<?>[] types);

    Iterable<? extends Node> getDescendantsOfClasses(Collection<Class<?>> types);
}
