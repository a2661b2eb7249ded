/*
 * Answers in one static check whether playback is running in ambient mode.
 */
package unnamed;

import android.content.Context;

/**
 * Fire TV's ambient mode: the device plays with the app not in front, as when a voice command is
 * run in the background.
 */
public final class AmbientMode {
    private AmbientMode() {
    }

    /**
     * True only when DeviceInfo reports a Fire TV and ForegroundState says the app is not in
     * front; on any other device it is always false.
     */
    public static boolean isActive(Context context) {
        return DeviceInfo.isFireTv(context) && !ForegroundState.isInForeground(context);
    }
}
