/*
 * An immutable pair of a URI and a start flag; toString prints both values.
 */
package unnamed;

import android.net.Uri;

/** What the activity is asked to play, and whether to start it. */
public final class PlaybackRequest {
    public final Uri uri;
    public final boolean startPlayback;

    public PlaybackRequest(Uri uri, boolean startPlayback) {
        this.uri = uri;
        this.startPlayback = startPlayback;
    }

    @Override
    public String toString() {
        return "PlaybackRequest(uri=" + uri + ", startPlayback=" + startPlayback + ")";
    }
}
