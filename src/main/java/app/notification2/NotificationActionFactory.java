/*
 * Wraps the platform Notification.Action.Builder constructor, returning a new builder for the
 * given icon, title and intent.
 */
package app.notification2;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public final class NotificationActionFactory {

    public static Notification.Action.Builder newActionBuilder(Icon icon, CharSequence title,
            PendingIntent intent) {
        return new Notification.Action.Builder(icon, title, intent);
    }
}
