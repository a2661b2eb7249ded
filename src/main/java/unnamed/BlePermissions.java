/*
 * Chooses, by API level, the Bluetooth permission set that callers must request.
 */
package unnamed;

import android.os.Build;

/** The runtime permissions BLE proximity needs on this API level. */
public final class BlePermissions {
    private BlePermissions() {
    }

    public static String[] required() {
        // Below API 31 the legacy Bluetooth permissions apply; from Android 12 on, advertising and
        // connecting need the separate runtime permissions instead.
        if (Build.VERSION.SDK_INT < 31) {
            return new String[]{"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"};
        }
        return new String[]{"android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT"};
    }
}
