/*
 * Wraps the three-argument startForeground with a fixed notification id.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** Starts a service in the foreground as media playback (API 29 and later). */
public final class ForegroundCompat {
    public static final int NOTIFICATION_ID = 102;

    private ForegroundCompat() {
    }

    public static void startForeground(Service service, Notification notification) {
        // Because the id is the same on each call, a later call replaces the shown notification
        // instead of adding a second one.
        service.startForeground(NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
