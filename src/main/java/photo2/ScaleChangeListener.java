package photo2;

/**
 * scaleFactor is the relative change, not the absolute scale.
 */
public interface ScaleChangeListener {
    /**
     * Callback for when the scale changes.
     *
     * @param scaleFactor The factor the scale changed by.
     * @param focusX      The focus of the change on the x axis.
     * @param focusY      The focus of the change on the y axis.
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
