/*
 * Holds a rectangle as left, top, width and height, answers point, corner and centre queries, and
 * grows it in place through inset.
 */
package app.constraint.widgets;

public class WidgetBounds {
    public int left;
    public int top;
    public int width;
    public int height;

    public WidgetBounds() {
    }

    /**
     * Half-open test: left and top count as inside, but left + width and top + height do not.
     */
    public boolean contains(final int xPos, final int yPos) {
        return xPos >= left
                && xPos < left + width
                && yPos >= top
                && yPos < top + height;
    }

    public int centerX() {
        return left + width / 2;
    }

    public int centerY() {
        return top + height / 2;
    }

    /**
     * Positive values grow every side; for example, left 10, width 20 and inset(2, 0) give left 8
     * and width 24.
     */
    public void inset(int addX, int addY) {
        left = left - addX;
        top = top - addY;
        width = width + (2 * addX);
        height = height + (2 * addY);
    }

    public boolean containsCorner(WidgetBounds otherBounds) {
        return left >= otherBounds.left && left < otherBounds.left + otherBounds.width
                && top >= otherBounds.top && top < otherBounds.top + otherBounds.height;
    }

    public void setBounds(int x, int y, int w, int h) {
        left = x;
        top = y;
        width = w;
        height = h;
    }
}
