/*
 * Wraps a RequestData for parceling; its CREATOR is a ParcelableCreator built with 1, where
 * AudioTracksRequestData's is built with 2.
 */
package unnamed;

import android.os.Parcelable;

/**
 * A request to set the active tracks.
 */
public final class ActiveTracksRequestData extends RequestParcelable {
    public static final Parcelable.Creator<ActiveTracksRequestData> CREATOR = new ParcelableCreator(1);

    public ActiveTracksRequestData(RequestData requestInfo) {
        super(requestInfo);
    }
}
