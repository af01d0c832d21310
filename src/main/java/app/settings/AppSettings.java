/*
 * Holds display settings as public static fields, with final getters and setters reached through
 * the INSTANCE singleton. Because the fields are static, every AppSettings object and every direct
 * field access share the same values, and a setter call is visible everywhere at once. No setter
 * checks or clamps its argument. Callers get exactly the value last assigned, or the initializer
 * default.
 */
package app.settings;

import org.jetbrains.annotations.NotNull;

public final class AppSettings {

    /**
     * Created when the class loads. Any other instance created through the default constructor
     * reads and writes the same static fields.
     */
    @NotNull
    public static final AppSettings INSTANCE = new AppSettings();

    public static boolean enabled = true;
    /**
     * The default of 0.12f holds until setRatio or a direct write changes it.
     */
    public static float ratio = 0.12f;
    public static long interval = 150L;
    public static long duration = 250L;
    public static int mode = 1;
    public static int level = 1;
    public static boolean visible = true;
    public static float scale = 4.0f;

    /**
     * count and limit both start at 0 until they are set.
     */
    public static int count = 0;
    /**
     * Read as an Android ARGB int, 0xFF000000 is fully opaque black.
     */
    public static int color = 0xFF000000;
    public static int limit = 0;

    public final boolean isEnabled() {
        return enabled;
    }

    public final float getRatio() {
        return ratio;
    }

    public final long getInterval() {
        return interval;
    }

    public final long getDuration() {
        return duration;
    }

    public final int getMode() {
        return mode;
    }

    public final int getLevel() {
        return level;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final float getScale() {
        return scale;
    }

    public final int getCount() {
        return count;
    }

    public final int getColor() {
        return color;
    }

    public final int getLimit() {
        return limit;
    }

    /**
     * Like every setter below, this writes the static field directly, so the change applies to all
     * holders of AppSettings.
     */
    public final void setEnabled(boolean value) {
        enabled = value;
    }

    public final void setRatio(float value) {
        ratio = value;
    }

    public final void setInterval(long value) {
        interval = value;
    }

    public final void setDuration(long value) {
        duration = value;
    }

    public final void setMode(int value) {
        mode = value;
    }

    public final void setLevel(int value) {
        level = value;
    }

    public final void setVisible(boolean value) {
        visible = value;
    }

    public final void setScale(float value) {
        scale = value;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final void setColor(int value) {
        color = value;
    }

    public final void setLimit(int value) {
        limit = value;
    }
}
