package unnamed;

import android.util.Log;

public final class hc {
    private hc() {
    }

    /** Logs an error with its exception under the tag. */
    public static void g(String tag, String message, Exception exception) {
        Log.e(tag, message, exception);
    }
}
