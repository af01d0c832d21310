package app.section;

/**
 * One lettered section of an indexed list: where it starts, its title and how many rows it
 * spans.
 */
public class ListSection {
    private final int startPosition;
    private final String title;
    private final int itemCount;

    public ListSection(int startPosition, String title, int itemCount) {
        this.startPosition = startPosition;
        this.title = title;
        this.itemCount = itemCount;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public String getTitle() {
        return title;
    }

    public int getItemCount() {
        return itemCount;
    }
}
