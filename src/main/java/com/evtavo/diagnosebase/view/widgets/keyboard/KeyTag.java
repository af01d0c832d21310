package com.evtavo.diagnosebase.view.widgets.keyboard;

/**
 * What a key of the input keyboard does: type its text, delete, skip, or confirm.
 */
public enum KeyTag {
    TEXT,
    DELETE,
    SKIP,
    OK
}
