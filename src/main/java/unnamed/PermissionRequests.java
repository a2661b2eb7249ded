/*
 * Thin static wrappers over the Activity's permission calls. request returns at once, and the
 * answer arrives later tagged with the request code.
 */
package unnamed;

import android.app.Activity;

/** Asks the user for runtime permissions; the answer reaches onRequestPermissionsResult. */
public final class PermissionRequests {
    private PermissionRequests() {
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        // requestCode comes back with the answer, which lets separate requests be told apart.
        activity.requestPermissions(permissions, requestCode);
    }

    /** Below API 31: true after the user denied a request without choosing "don't ask again". */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
