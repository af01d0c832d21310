package com.renvenix.diagnose.Activity.diagnose.base;

/**
 * What the diagnosis dialogs and their listeners answer through: the session controller that
 * sends their reply to the diagnosis engine, and whether a reply takes the extra "0" the
 * engine's prefixed input format expects.
 */
public class DialogCallbacks {
    public final DiagnoseServiceController controller;
    public boolean withPrefix;

    public DialogCallbacks(DiagnoseServiceController controller, boolean withPrefix) {
        this.controller = controller;
        this.withPrefix = withPrefix;
    }
}
