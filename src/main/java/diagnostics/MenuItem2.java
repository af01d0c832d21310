package diagnostics;

/**
 * An entry of a menu the middle layer asks the screen to show (showMenu, setMenuItems).
 * The middle layer fills it; the app reads none of its members yet.
 */
public class MenuItem2 {
}
