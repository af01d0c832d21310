/*
 * Mutable holder that pairs a badge anchor with an integer offset. Its getters and setters read
 * and write the two public fields directly, with no checks.
 */
package app.ui.badge;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;

public class BadgePosition {
    public BadgeAnchor anchor;
    public int offset;

    public BadgePosition(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }

    public void setAnchor(BadgeAnchor anchor) {
        this.anchor = anchor;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

}
