/*
 * check asks the Context about this process's own pid and uid, so it tells whether this app holds
 * the permission, not whether some caller does.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

/** Whether this app holds a permission: 0 when granted, -1 when not. */
public final class SelfPermissions {
    private SelfPermissions() {
    }

    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
