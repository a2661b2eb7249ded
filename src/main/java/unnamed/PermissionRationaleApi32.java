/*
 * Passes the permission to the Activity's rationale check and returns its answer unchanged.
 */
package unnamed;

import android.app.Activity;

/** The rationale rule from API 32 on. */
public final class PermissionRationaleApi32 {
    private PermissionRationaleApi32() {
    }

    public static boolean shouldShow(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
