package ait;

/**
 * Shared state of the AIT (guided function) entry and the product search: the value the AIT
 * screen starts from, the keyword last searched for, and the English name the search lists
 * highlight.
 */
public class AitState {
    public static String value = "";
    public static String keyword = "";
    public static String nameEN = "";
}
