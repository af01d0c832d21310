package app.browseractions;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.DrawableRes;

/**
 * A custom item shown in the {@link BrowserActionsMenu}.
 */
public class BrowserActionItem {
    public final String title;
    public final PendingIntent pendingIntent;
    /**
     * 0 means no icon, and the adapter then clears the row's image.
     */
    @DrawableRes
    public final int iconResId;

    /**
     * Constructor for {@link BrowserActionItem} without icon
     * @param title The title of this item.
     * @param pendingIntent The {@link PendingIntent} of this item.
     */
    public BrowserActionItem(@NonNull String title, @NonNull PendingIntent pendingIntent) {
        // Passes 0 as the icon id, which marks the item as having no icon.
        this(title, pendingIntent, 0);
    }

    /**
     * Constructor for {@link BrowserActionItem} with icon
     * @param title The title of this item.
     * @param pendingIntent The {@link PendingIntent} of this item.
     * @param iconResId The resId of the icon image of this item.
     */
    public BrowserActionItem(@NonNull String title, @NonNull PendingIntent pendingIntent,
                             @DrawableRes int iconResId) {
        this.title = title;
        this.pendingIntent = pendingIntent;
        this.iconResId = iconResId;
    }

    public PendingIntent getIntent() {
        return pendingIntent;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

}
