/*
 * Stand-in for flexmark's formatter FormattingPhase (com.vladsch.flexmark:flexmark-formatter; the
 * version served has it in another package): the passes a phased formatter makes over a document.
 */
package com.vladsch.flexmark.formatter.internal;

public enum FormattingPhase {
    COLLECT,
    DOCUMENT_FIRST,
    DOCUMENT_TOP,
    DOCUMENT,
    DOCUMENT_BOTTOM
}
