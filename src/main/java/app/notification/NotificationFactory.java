/*
 * Declares one factory method that builds an Android Notification for a download Mission and its
 * current progress; implementations may return null.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.download.DownloadProgress;
import app.download.Mission;

public interface NotificationFactory {
    @Nullable
    Notification create(@NotNull Context notificationContext, @NotNull Mission launcherIcon, @NotNull DownloadProgress progress);
}
