/*
 * Static wrapper that writes an error entry, with its stack trace, to Android's log.
 */
package unnamed;

import android.util.Log;

public final class ErrorLog {
    private ErrorLog() {
    }

    /** Logs an error with its exception under the tag. */
    public static void log(String tag, String message, Exception exception) {
        Log.e(tag, message, exception);
    }
}
