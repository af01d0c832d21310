package notification;

import android.app.Notification;
import android.content.Context;

/**
 * Puts the unread count on a push notification before it is posted, so the launcher's badge on
 * the app icon shows it.
 */
public final class NotifyHelper {

    private NotifyHelper() {
    }

    /** Sets count as the notification's number; the caller posts it. */
    public static void showNotification(int count, Context context, Notification notification) {
        notification.number = count;
    }
}
