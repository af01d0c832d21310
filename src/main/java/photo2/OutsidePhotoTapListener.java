package photo2;

import android.widget.ImageView;

import org.jetbrains.annotations.Nullable;

/**
 * Interface definition for a callback to be invoked when the user taps outside the photo area
 * of the Drawable.
 */
public interface OutsidePhotoTapListener {

    /**
     * Callback for when the user taps outside the photo area of the Drawable.
     *
     * @param imageView - The ImageView that triggered the callback.
     */
    void onOutsidePhotoTap(@Nullable ImageView imageView);
}
