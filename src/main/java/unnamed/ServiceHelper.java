package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/** The one check that the app may run here: the device must be a television. */
public final class ServiceHelper {
    private ServiceHelper() {
    }

    public static boolean isAllowedToRun(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
