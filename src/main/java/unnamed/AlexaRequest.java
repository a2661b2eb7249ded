/*
 * Immutable values of one alexa: play command. BackgroundCommand passes startIndex and
 * offsetMillis to the engine and reads neither targetUri nor inBackground.
 */
package unnamed;

import android.net.Uri;

/** A play command from an alexa: URI: what to play, where to start, and whether in the background. */
public final class AlexaRequest {
    public final Uri targetUri;
    public final int startIndex;
    public final int offsetMillis;
    public final boolean inBackground;

    public AlexaRequest(Uri targetUri, int startIndex, int offsetMillis, boolean inBackground) {
        this.targetUri = targetUri;
        this.startIndex = startIndex;
        this.offsetMillis = offsetMillis;
        this.inBackground = inBackground;
    }
}
