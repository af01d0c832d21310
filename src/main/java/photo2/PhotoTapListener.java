package photo2;

import android.widget.ImageView;

import org.jetbrains.annotations.Nullable;

/**
 * Interface definition for a callback to be invoked when the photo is tapped with a single tap.
 */
public interface PhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo.
     *
     * @param imageView - ImageView that the user tapped.
     * @param x         - where the user tapped on the x axis.
     * @param y         - where the user tapped on the y axis.
     */
    void onPhotoTap(@Nullable ImageView imageView, float x, float y);
}
