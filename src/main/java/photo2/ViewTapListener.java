package photo2;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Interface definition for a callback to be invoked when the View is tapped with a single
 * tap.
 */
public interface ViewTapListener {

    /**
     * A callback to receive where the user taps on the View.
     *
     * @param view - View the user tapped.
     * @param x - where the user tapped on the x axis of the View.
     * @param y - where the user tapped on the y axis of the View.
     */
    void onViewTap(@Nullable View view, float x, float y);
}
