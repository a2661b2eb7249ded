/*
 * Finds this app's process among the running processes by name and checks its importance.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Whether this app's process is the one in front. */
public final class ForegroundState {
    private ForegroundState() {
    }

    public static boolean isInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // Missing data counts as background: no manager, no process list or no matching name all
        // give false.
        if (processes == null) {
            return false;
        }
        String processName = context.getApplicationInfo().processName;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matching uses the application's default process name, so components running in a
            // separately named process are not checked.
            if (process.processName.equals(processName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
