package app.section;

/**
 * What a sectioned (letter-indexed) list shows: its sections, their titles and their rows.
 */
public interface SectionAdapter {
    String getSectionTitle(int sectionIndex);

    int getSectionCount();

    int getRowCount(int sectionIndex);
}
