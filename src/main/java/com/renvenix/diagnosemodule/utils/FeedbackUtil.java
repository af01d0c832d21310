package com.renvenix.diagnosemodule.utils;

/**
 * The command types the pages answer the diagnosis engine with.
 */
public class FeedbackUtil {

    /** A menu page answers the item chosen as the engine's common feedback, type "82". */
    public static String getMenuListType() {
        return "82";
    }
}
