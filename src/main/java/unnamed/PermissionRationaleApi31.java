/*
 * Passes the permission to the Activity's rationale check and returns its answer unchanged.
 */
package unnamed;

import android.app.Activity;

/** The rationale rule on API 31. */
public final class PermissionRationaleApi31 {
    private PermissionRationaleApi31() {
    }

    public static boolean shouldShow(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
