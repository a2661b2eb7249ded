/*
 * Two static steps: create a focus request builder, then set its pause flag. Both return the
 * builder.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

/** Builds the player's audio focus request (API 26 and later). */
public final class FocusRequestBuilder {
    private FocusRequestBuilder() {
    }

    /** A request for full, lasting focus. */
    public static AudioFocusRequest.Builder newBuilder() {
        // AUDIOFOCUS_GAIN asks for focus of unknown length, unlike the transient kinds.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    /** The player pauses rather than ducks, so the system must not lower it on its own. */
    public static AudioFocusRequest.Builder configure(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(true);
    }
}
