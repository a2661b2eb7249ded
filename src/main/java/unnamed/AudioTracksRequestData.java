/*
 * Wraps a RequestData for parceling; its CREATOR is a ParcelableCreator built with 2, where
 * ActiveTracksRequestData's is built with 1.
 */
package unnamed;

import android.os.Parcelable;

/**
 * A request to set the audio tracks.
 */
public final class AudioTracksRequestData extends RequestParcelable {
    public static final Parcelable.Creator<AudioTracksRequestData> CREATOR = new ParcelableCreator(2);

    public AudioTracksRequestData(RequestData requestInfo) {
        super(requestInfo);
    }
}
