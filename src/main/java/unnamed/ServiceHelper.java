/*
 * isAllowedToRun reads uiMode from the current configuration and returns true only for the
 * television UI mode type.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/** The one check that the app may run here: the device must be a television. */
public final class ServiceHelper {
    private ServiceHelper() {
    }

    public static boolean isAllowedToRun(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        int uiMode = context.getResources().getConfiguration().uiMode;
        // The mask keeps the type bits and drops the night-mode bits, so a television in night
        // mode still passes.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
