package app.core;

/**
 * height is 0 when the keyboard is hidden. orientation is one of the Configuration.ORIENTATION_*
 * values.
 */
public interface KeyboardHeightListener {
    /**
     * @param height 键盘高度（px）
     * @param orientation 横屏或竖屏
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
