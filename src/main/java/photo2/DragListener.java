package photo2;

/**
 * Interface definition for a callback to be invoked when the Drawable has been dragged.
 */
public interface DragListener {

    /**
     * A callback to receive drag value notification.
     *
     * @param dragFocusX The amount by which the user's finger has been dragged along the x axis.
     * @param dragFocusY The amount by which the user's finger has been dragged along the y axis.
     */
    void onDrag(float dragFocusX, float dragFocusY);
}
