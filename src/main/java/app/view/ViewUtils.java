package app.view;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import androidx.annotation.RequiresApi;

public class ViewUtils {
    /**
     * These wrappers check no API level, so callers must already run on API 16 or later.
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        Api16Impl.postOnAnimation(view, runnable);
    }

    public static void setBackground(View view, Drawable background) {
        Api16Impl.setBackground(view, background);
    }

    /**
     * Needs API 11 or later, as Api11Impl is annotated to require.
     */
    public static void setLayerType(View view, int layerType) {
        Api11Impl.setLayerType(view, layerType);
    }

    /**
     * Lint uses this annotation to flag calls that can be reached on older API levels.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    public static class Api16Impl {
        public static void setBackground(View view, Drawable background) {
            view.setBackground(background);
        }

        public static void postOnAnimation(View view, Runnable action) {
            // The action runs on the next animation frame rather than immediately.
            view.postOnAnimation(action);
        }
    }

    /**
     * Helper for accessing features in {@link View} introduced after API level
     * 11 in a backwards compatible fashion.
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    public static class Api11Impl {
        /**
         * Sets the layer type of the given view, without a custom paint.
         *
         * @param view      target view instance.
         * @param layerType the layer type to use with this view.
         */
        public static void setLayerType(View view, int layerType) {
            view.setLayerType(layerType, null);
        }
    }
}
