/*
 * A checked exception whose only payload is the MediaError; it sets no message and no cause.
 */
package unnamed;

import com.google.android.gms.cast.MediaError;

/**
 * A task failure that carries the media error to answer with.
 */
public final class MediaErrorException extends Exception {
    public final MediaError error;

    public MediaErrorException(MediaError error) {
        this.error = error;
    }
}
