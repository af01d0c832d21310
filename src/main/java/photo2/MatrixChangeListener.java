package photo2;

import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;

/**
 * Interface definition for a callback to be invoked when the internal Matrix has changed for
 * this View.
 */
public interface MatrixChangeListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed.
     *
     * @param rect - Rectangle displaying the updated Matrix bounds
     */
    void onMatrixChanged(@NotNull RectF rect);
}
