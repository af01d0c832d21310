package diagnostics;

/**
 * A row of the list the middle layer asks the screen to show (updateList).
 * The middle layer fills it; the app reads none of its members yet.
 */
public class DiagnoseItem {
}
