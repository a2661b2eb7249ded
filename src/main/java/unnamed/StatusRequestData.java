/*
 * Media status request that adds nothing to RequestData, so its parcel holds only the request id.
 */
package unnamed;

import android.os.Parcelable;

/**
 * A request for the media status.
 */
public final class StatusRequestData extends RequestParcelable {
    public static final Parcelable.Creator<StatusRequestData> CREATOR = new ParcelableCreator(0);

    public StatusRequestData(RequestData requestInfo) {
        super(requestInfo);
    }
}
