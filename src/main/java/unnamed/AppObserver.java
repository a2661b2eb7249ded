/*
 * Each change writes one log line and sets the crash key in_foreground to 1 for the foreground or
 * 0 for the background.
 */
package unnamed;

/** Records in the log and the crash reports whether the app is in the foreground. */
public final class AppObserver {
    public void onForegroundChanged(boolean foreground) {
        Logger.info("[AppObserver] App moved to the %s", foreground ? "foreground" : "background");
        CrashReporting.crashlytics.setCustomKey("in_foreground", foreground ? 1 : 0);
    }
}
