package app.notification2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Helper for accessing features in {@link NotificationChannel}.
 */
public class NotificationChannelCompat {

    public CharSequence name;
    public String description;
    public String group;
    public boolean showBadge;
    public Uri sound;
    public AudioAttributes audioAttributes;
    public boolean lightsEnabled;
    public int lightColor;
    public boolean vibrationEnabled;
    public long[] vibrationPattern;
    public String parentChannelId;
    public String conversationId;
    public boolean canBubble;
    public boolean importantConversation;
    public static final boolean DEFAULT_SHOW_BADGE = true;

    @androidx.annotation.NonNull
    public final String id;
    public int importance;

    public static final int DEFAULT_IMPORTANCE = 0;
    public static final String DEFAULT_CHANNEL_ID = "miscellaneous";
    public boolean bypassDnd;
    public int lockscreenVisibility;

    /**
     * Defaults: badge shown, system default notification sound and audio attributes, default light
     * color, and id stored through Preconditions.checkNotNull. Lights, vibration, bypassDnd and bubbles are false, and
     * pattern, group and conversation ids are null.
     */
    public NotificationChannelCompat(@androidx.annotation.NonNull String id, int importance) {
        this.showBadge = DEFAULT_SHOW_BADGE;
        this.sound = Settings.System.DEFAULT_NOTIFICATION_URI;
        this.lightColor = Notification.COLOR_DEFAULT;
        this.id = androidx.core.util.Preconditions.checkNotNull(id);
        this.importance = importance;
        audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
    }

    /**
     * @see Builder
     */
    @androidx.annotation.RequiresApi(Build.VERSION_CODES.O)
    public NotificationChannelCompat(@androidx.annotation.NonNull NotificationChannel channel) {
        // Copies every platform setting. Conversation ids and importantConversation are read only
        // on API 30+, and canBubble only on API 29+. On older releases they keep their false or
        // null defaults.
        this(channel.getId(), channel.getImportance());
        name = channel.getName();
        description = channel.getDescription();
        group = channel.getGroup();
        showBadge = channel.canShowBadge();
        sound = channel.getSound();
        audioAttributes = channel.getAudioAttributes();
        lightsEnabled = channel.shouldShowLights();
        lightColor = channel.getLightColor();
        vibrationEnabled = channel.shouldVibrate();
        vibrationPattern = channel.getVibrationPattern();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            parentChannelId = channel.getParentChannelId();
            conversationId = channel.getConversationId();
        }
        // These two are only copied here and read by the getters. Neither toBuilder nor
        // toNotificationChannel carries them over.
        bypassDnd = channel.canBypassDnd();
        lockscreenVisibility = channel.getLockscreenVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            canBubble = channel.canBubble();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            importantConversation = channel.isImportantConversation();
        }
    }

    /**
     * Builder for {@link NotificationChannelCompat}.
     */
    public static class Builder {

        /**
         * The builder mutates one instance, and build() returns that same object. Setters called
         * after build() therefore still change the built channel.
         */
        public final NotificationChannelCompat channel;

        public Builder(@androidx.annotation.NonNull String id, int importance) {
            channel = new NotificationChannelCompat(id, importance);
        }

        @androidx.annotation.NonNull
        public NotificationChannelCompat build() {
            return channel;
        }

        /**
         * Sets the channel importance
         * @param importance The importance of an app channel.
         */
        @androidx.annotation.NonNull
        public Builder setImportance(int importance) {
            channel.importance = importance;
            return this;
        }

        /**
         * Sets the channel name that will be presented to the user.
         * @param name The name presented to the user.
         */
        @androidx.annotation.NonNull
        public Builder setName(@androidx.annotation.Nullable CharSequence name) {
            channel.name = name;
            return this;
        }


        /**
         * Sets the channel description that will be presented to the user.
         * @param description The description presented to the user.
         */
        @androidx.annotation.NonNull
        public Builder setDescription(@androidx.annotation.Nullable String description) {
            channel.description = description;
            return this;
        }

        @androidx.annotation.NonNull
        public Builder setShowBadge(boolean showBadge) {
            channel.showBadge = showBadge;
            return this;
        }

        @androidx.annotation.NonNull
        public Builder setSound(@androidx.annotation.Nullable Uri sound, @androidx.annotation.Nullable AudioAttributes audioAttributes) {
            channel.sound = sound;
            channel.audioAttributes = audioAttributes;
            return this;
        }

        @androidx.annotation.NonNull
        public Builder setLightsEnabled(boolean lightsEnabled) {
            channel.lightsEnabled = lightsEnabled;
            return this;
        }

        @androidx.annotation.NonNull
        public Builder setLightColor(int lightColor) {
            channel.lightColor = lightColor;
            return this;
        }

        @androidx.annotation.NonNull
        public Builder setVibrationEnabled(boolean vibrationEnabled) {
            channel.vibrationEnabled = vibrationEnabled;
            return this;
        }

        @androidx.annotation.NonNull
        public Builder setVibrationPattern(@androidx.annotation.Nullable long[] vibrationPattern) {
            // The pattern decides the flag. A null or empty array turns vibration off, and a
            // non-empty one turns it on, overriding an earlier setVibrationEnabled call.
            channel.vibrationEnabled = vibrationPattern != null && vibrationPattern.length > 0;
            channel.vibrationPattern = vibrationPattern;
            return this;
        }

        /**
         * Sets the group the channel belongs to.
         * @param group The group identifier.
         */
        @androidx.annotation.NonNull
        public Builder setGroup(@androidx.annotation.Nullable String group) {
            channel.group = group;
            return this;
        }

        /**
         * Sets the conversation the channel belongs to
         * @param parentChannelId The ID of the parent channel.
         * @param conversationId The ID of the conversation.
         */
        @androidx.annotation.NonNull
        public Builder setConversationId(@androidx.annotation.NonNull String parentChannelId,
                @androidx.annotation.NonNull String conversationId) {
            // Below API 30 both ids are dropped and the channel keeps its previous values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                channel.parentChannelId = parentChannelId;
                channel.conversationId = conversationId;
            }
            return this;
        }
    }

    /**
     * @return The id of this channel.
     */
    @androidx.annotation.NonNull
    public String getId() {
        return id;
    }

    /**
     * @return The user visible name of this channel.
     */
    @androidx.annotation.Nullable
    public CharSequence getName() {
        return name;
    }

    /** @return The user visible description of this channel. */
    @androidx.annotation.Nullable
    public String getDescription() {
        return description;
    }

    /** @return The channel group that this channel belongs to. */
    @androidx.annotation.Nullable
    public String getGroup() {
        return group;
    }

    /**
     * @return The level of importance for notifications posted to this channel.
     */
    public int getImportance() {
        return importance;
    }

    /**
     * @return Whether notifications posted to this channel can bypass Do Not Disturb.
     */
    public boolean canBypassDnd() {
        return bypassDnd;
    }

    /** @return Whether notifications posted to this channel should display notification lights. */
    public boolean shouldShowLights() {
        return lightsEnabled;
    }

    /** @return The notification light color for notifications posted to this channel. */
    public int getLightColor() {
        return lightColor;
    }

    /**
     * @return The lockscreen visibility of notifications posted to this channel.
     */
    public int getLockscreenVisibility() {
        return lockscreenVisibility;
    }

    /**
     * @return The notification sound for this channel.
     */
    @androidx.annotation.Nullable
    public Uri getSound() {
        return sound;
    }

    /** @return The audio attributes for sound played by notifications posted to this channel. */
    @androidx.annotation.Nullable
    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    /**
     * @return Whether notifications posted to this channel should vibrate.
     */
    public boolean shouldVibrate() {
        return vibrationEnabled;
    }

    /**
     * @return The notification vibration pattern for notifications posted to this channel.
     */
    @androidx.annotation.Nullable
    public long[] getVibrationPattern() {
        return vibrationPattern;
    }

    /**
     * Returns whether notifications posted to this channel should appear as badges in a Launcher.
     * @return A boolean indicating whether notifications should appear as badges.
     *
     */
    public boolean canShowBadge() {
        return showBadge;
    }

    /**
     * @return Whether notifications posted to this channel can appear as bubbles.
     */
    public boolean canBubble() {
        return canBubble;
    }

    @androidx.annotation.NonNull
    public Builder toBuilder() {
        // The copy leaves out bypassDnd, lockscreenVisibility, canBubble and
        // importantConversation. Because setVibrationPattern runs last, an enabled channel with a
        // null pattern comes back with vibration off.
        return new Builder(id, importance)
                .setName(name)
                .setDescription(description)
                .setGroup(group)
                .setShowBadge(showBadge)
                .setSound(sound, audioAttributes)
                .setLightsEnabled(lightsEnabled)
                .setLightColor(lightColor)
                .setVibrationEnabled(vibrationEnabled)
                .setVibrationPattern(vibrationPattern)
                .setConversationId(parentChannelId, conversationId);
    }

    /**
     * @return The conversation id of this channel.
     */
    @androidx.annotation.Nullable
    public String getConversationId() {
        return conversationId;
    }

    /**
     * @return Returns the id of the channel's parent channel.
     */
    @androidx.annotation.Nullable
    public String getParentChannelId() {
        return parentChannelId;
    }

    /**
     * @return True if this is an important conversation
     */
    public boolean isImportantConversation() {
        return importantConversation;
    }

    /** @return A platform channel built from this object, or null below API 26. */
    public NotificationChannel toNotificationChannel() {
        // Returns null below API 26, so callers must check before using the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setDescription(description);
        channel.setGroup(group);
        channel.setShowBadge(showBadge);
        channel.setSound(sound, audioAttributes);
        channel.enableLights(lightsEnabled);
        channel.setLightColor(lightColor);
        // enableVibration runs after the pattern, so the stored vibrationEnabled flag is what
        // takes effect.
        channel.setVibrationPattern(vibrationPattern);
        channel.enableVibration(vibrationEnabled);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A conversation is set only when both ids are present. If either is null, the channel
            // has none.
            if (parentChannelId != null && conversationId != null) {
                channel.setConversationId(parentChannelId, conversationId);
            }
        }
        return channel;
    }
}
