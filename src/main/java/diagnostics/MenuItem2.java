package diagnostics;

/**
 * An entry of a menu the middle layer asks the screen to show (showMenu, setMenuItems).
 * The middle layer fills it; the app reads its title.
 */
public class MenuItem2 {
    public String title;

    public String getTitle() {
        return title;
    }
}
