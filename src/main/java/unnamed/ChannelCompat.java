/*
 * Creates and configures the playback notification channel under one fixed id.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The notification channel of the service's media playback notification. */
public final class ChannelCompat {
    /**
     * The same id must be used when posting the notification, or it won't land in this channel.
     */
    public static final String CHANNEL_ID = "media_playback_channel";

    private ChannelCompat() {
    }

    /** Nothing needs preparing on the framework's channels; kept for the callers' order. */
    public static void prepareChannel() {
    }

    public static NotificationChannel createChannel() {
        // Low importance: the notification shows without making a sound.
        return new NotificationChannel(CHANNEL_ID, "Media playback", NotificationManager.IMPORTANCE_LOW);
    }

    /** A quiet channel: no badge and no sound. */
    public static void configureChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
        channel.setSound(null, null);
    }
}
