/*
 * Holds a Crashlytics instance shared by the whole process.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashReporting {
    /**
     * Fetched when this class first loads, so Firebase must be initialized before any code touches
     * it.
     */
    public static final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    private CrashReporting() {
    }
}
