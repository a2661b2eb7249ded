/*
 * Mutable holder whose public fields callers fill in before calling build, which copies them into
 * a platform Notification.Builder for channelId. Of the notification field, only the icon is used.
 * limitLength is a separate helper that callers apply to text themselves.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Collects a notification's parts, set as fields, and builds it on a channel. The small icon is
 * set on notification.icon.
 */
public final class NotificationBuilder {
    /** Longer texts are cut to this many characters. */
    public static final int MAX_TEXT_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /**
     * build reads only its icon field, so other values set on this object are not copied.
     */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public IconCompat largeIcon;
    /**
     * Passed to setPriority unchanged; it is 0 unless set.
     */
    public int priority;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Returns null and texts up to the limit unchanged; a 6000-character text comes back as its
     * first 5120 characters.
     */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    /**
     * The warning suppressed here is for setPriority, which is deprecated on the platform builder.
     */
    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setPriority(priority);
        // The large icon is optional; when it is unset the builder's default is kept and toIcon is
        // never called on null.
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon.toIcon());
        }
        return builder.build();
    }
}
