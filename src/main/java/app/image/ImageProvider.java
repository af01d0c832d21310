/*
 * Contract mapping a long key to a nullable ImageView, with a deprecated static helper in Defaults
 * that passes the provider and key on to ImageLoaders.getImageView.
 */
package app.image;

import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageProvider {
    @Nullable
    ImageView getImageView(long key);

    final class Defaults {
        @Nullable
        @Deprecated
        public static ImageView getDefaultImageView(@NotNull ImageProvider defs, long key) {
            return ImageLoaders.getImageView(defs, key);
        }
    }
}
