package formatter;

import com.vladsch.flexmark.formatter.internal.FormattingPhase;

import java.util.Set;

import ast.DocumentContext;

/**
 * An ElementProvider that formats during the formatting phases it reports.
 */
public interface PhasedFormatter extends ElementProvider {
    /**
     * ElementPlacementHandler reports COLLECT, DOCUMENT_TOP and DOCUMENT_BOTTOM.
     */
    Set<FormattingPhase> getPhases();

    /**
     * The phase argument tells the formatter which part of its work to do now.
     */
    void formatPhase(FormattingContext context, MarkdownWriter markdown, DocumentContext document, FormattingPhase phase);
}
