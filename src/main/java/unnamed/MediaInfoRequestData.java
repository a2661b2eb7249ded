/*
 * Adds only a CREATOR to RequestParcelable, and the platform uses it to rebuild instances from a
 * Parcel.
 */
package unnamed;

import android.os.Parcelable;

/**
 * A request for the media information.
 */
public final class MediaInfoRequestData extends RequestParcelable {
    public static final Parcelable.Creator<MediaInfoRequestData> CREATOR = new ParcelableCreator(3);

    public MediaInfoRequestData(RequestData requestInfo) {
        super(requestInfo);
    }
}
