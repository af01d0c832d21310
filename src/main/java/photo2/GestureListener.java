package photo2;

/**
 * Receives gestures as plain numbers. Unlike FlingListener, onFling here gets float positions
 * instead of MotionEvents, so no event objects reach implementations. Scale and transform focus
 * values are in pixels, and rotation is in degrees.
 */
public interface GestureListener {
    /**
     * Signals a drag with fingers down on the screen.
     *
     * @param dx The change in the x axis.
     * @param dy The change in the y axis.
     */
    void onDrag(float dx, float dy);

    /**
     * Signals a single fling with fingers down on the screen.
     *
     * @param e1        The first position value of the fling.
     * @param e2        The second position value of the fling.
     * @param velocityX The velocity of this fling along the x axis.
     * @param velocityY The velocity of this fling along the y axis.
     */
    void onFling(float e1, float e2, float velocityX, float velocityY);

    /**
     * Signals a scaling gesture, such as the fingers spreading gesture
     *
     * @param scaleFactor The factor to scale by.
     * @param focusX      The focus of the scale gesture on the x axis, in pixels
     * @param focusY      The focus of the scale gesture on the y axis, in pixels
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * Signals a change of the transformation applied to the image.
     *
     * @param scaleFactor    The current scale factor.
     * @param rotationDegree The rotation, in degrees.
     * @param focusX         The focus of this change on the x axis, in pixels.
     * @param focusY         The focus of this change on the y axis, in pixels.
     * @param rotationMode   The rotation mode.
     */
    void onTransformChange(float scaleFactor, float rotationDegree, float focusX, float focusY, float rotationMode);
}
