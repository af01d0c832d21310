/*
 * Groups an ordered list of CarIcons into sections keyed by the upper-cased first character of
 * each icon's name. The constructor calls buildSections, which records a ListSection at each
 * position where that character changes and flags the first icon of each run through
 * setShowFistName. findSection and getSectionIndex map a list position to the section whose start
 * position is the largest one not greater than that position.
 */
package app.car;

import android.os.Build;

import com.renvenix.diagnose.module.icon.CarIcon;

import app.section.ListSection;
import app.section.SectionAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class CarIconSectionAdapter implements SectionAdapter {

    public List<ListSection> sections;

    public List<CarIcon> icons;

    public CarIconSectionAdapter(List<CarIcon> icons) {
        // buildSections returns its input unchanged. For a null list, sections stays null, and
        // only getSectionCount guards against that.
        this.icons = buildSections(icons);
    }

    @Override
    public String getSectionTitle(int sectionIndex) {
        return sections.get(sectionIndex).getTitle();
    }

    @Override
    public int getSectionCount() {
        return sections == null ? 0 : sections.size();
    }

    @Override
    public int getRowCount(int sectionIndex) {
        // Each section reports exactly one row, however many icons it groups.
        return 1;
    }

    public List<CarIcon> buildSections(List<CarIcon> icons) {
        if (icons == null) return null;
        sections = new ArrayList<>();
        String lastSectionTitle = null;
        for (int i = 0; i < icons.size(); i++) {
            CarIcon icon = icons.get(i);
            // substring(0, 1) needs a non-empty name; an empty name throws
            // StringIndexOutOfBoundsException.
            String sectionTitle = icon.getName().substring(0, 1).toUpperCase();
            icon.setShowFistName(false);
            if (lastSectionTitle == null) {
                icon.setShowFistName(true);
                sections.add(new ListSection(0, sectionTitle, 1));
                lastSectionTitle = sectionTitle;
            }

            // A new section starts wherever the title differs from the previous icon's title. For
            // example, names Audi, BMW, Alfa give sections A@0, B@1, A@2.
            if (!lastSectionTitle.equals(sectionTitle)) {
                icon.setShowFistName(true);
                sections.add(new ListSection(i, sectionTitle, 1));
            }

            lastSectionTitle = sectionTitle;
        }

        // On API 24 and later, sections are reduced to one per title, keeping the first one found,
        // and then sorted by title. The example above becomes A@0, B@1. Older API levels keep
        // every run in list order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 按首字母去重并排序
            sections = sections.stream()
                    .filter(Objects::nonNull)
                    .collect(Collectors.toMap(
                            ListSection::getTitle,
                            x -> x,
                            (x1, x2) -> x1))
                    .values().stream()
                    .sorted(Comparator.comparing(ListSection::getTitle))
                    .collect(Collectors.toList());
        }
        return icons;
    }

    /**
     * Keeps the section with the largest start position that is not greater than firstVisibleItem.
     * With starts 0, 1 and 4, position 3 gives the section starting at 1. If no start qualifies,
     * it falls back to the last section.
     */
    public ListSection findSection(int firstVisibleItem) {
        ListSection found = null;
        for (ListSection listSection : sections) {
            if (listSection.getStartPosition() <= firstVisibleItem
                    && (found == null || listSection.getStartPosition() > found.getStartPosition())) {
                found = listSection;
            }
        }
        return found != null ? found : sections.get(sections.size() - 1);
    }


    public ListSection getSection(int index) {
        return sections.get(index);
    }


    public List<ListSection> getSections() {
        return sections;
    }




    public int getSectionStart(int sectionIndex) {
        return sections.get(sectionIndex).getStartPosition();
    }

    /**
     * Applies the same rule as findSection but returns an index, with -1 meaning none found yet.
     * With an empty sections list, the fallback also returns -1.
     */
    public int getSectionIndex(int firstVisibleItem) {
        int found = -1;
        for (int i = 0; i < sections.size(); i++) {
            ListSection listSection = sections.get(i);
            if (listSection.getStartPosition() <= firstVisibleItem
                    && (found == -1 || listSection.getStartPosition() > sections.get(found).getStartPosition())) {
                found = i;
            }
        }
        return found != -1 ? found : sections.size() - 1;
    }
}
