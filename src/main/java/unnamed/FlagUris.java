/*
 * Parses the measurement flag URI once at class load and hands out the same Uri object on every
 * call.
 */
package unnamed;

import android.net.Uri;

/**
 * The content URI the measurement flags are read through.
 */
public final class FlagUris {
    private static final Uri CONTENT_URI = Uri.parse("content://com.selravan.tv.flags/measurement");

    private FlagUris() {
    }

    public static Uri contentUri() {
        return CONTENT_URI;
    }
}
