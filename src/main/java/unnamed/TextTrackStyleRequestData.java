/*
 * A RequestParcelable for style requests; Android finds the static CREATOR by name to rebuild
 * instances from a Parcel.
 */
package unnamed;

import android.os.Parcelable;

/**
 * A request to set the text track style.
 */
public final class TextTrackStyleRequestData extends RequestParcelable {
    public static final Parcelable.Creator<TextTrackStyleRequestData> CREATOR = new ParcelableCreator(8);

    public TextTrackStyleRequestData(RequestData requestInfo) {
        super(requestInfo);
    }
}
