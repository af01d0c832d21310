/*
 * Looks up an ImageView for a provider and conversation id; getImageView just forwards to
 * findImageView and shares its nullable result.
 */
package app.image;

import android.widget.ImageView;

import org.jetbrains.annotations.Nullable;

public final class ImageLoaders {

    @Nullable
    public static ImageView findImageView(ImageProvider imageProvider, long conversationId) {

        return null;
    }

    public static ImageView getImageView(ImageProvider imageProvider, long conversationId) {
        return findImageView(imageProvider, conversationId);
    }
}
