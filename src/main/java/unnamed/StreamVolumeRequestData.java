/*
 * Stream volume request that adds no fields to RequestParcelable, so its parcel holds just the
 * request id.
 */
package unnamed;

import android.os.Parcelable;

/**
 * A request to set the stream volume.
 */
public final class StreamVolumeRequestData extends RequestParcelable {
    public static final Parcelable.Creator<StreamVolumeRequestData> CREATOR = new ParcelableCreator(7);

    public StreamVolumeRequestData(RequestData requestInfo) {
        super(requestInfo);
    }
}
