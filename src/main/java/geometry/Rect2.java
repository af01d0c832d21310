/*
 * Holds two independent integer boxes, left/top/right/bottom and start/end, with size and center
 * helpers.
 */
package geometry;

public class Rect2 {

    public int left, top, right, bottom, startX, startY, endX, endY;

    public int spanHeight() {
        return endY - startY;
    }
    public int spanWidth() {
        return endX - startX;
    }
    public int height() {
        return bottom - top;
    }

    /**
     * Integer division rounds down: left 10 and right 15 give width 5 and center 12.
     */
    public int centerX() {
        return left + width() / 2;
    }

    public int centerY() {
        return top + height() / 2;
    }

    public int width() {
        return right - left;
    }
}
