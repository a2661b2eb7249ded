/*
 * Holds nothing beyond the base request data; its parcel creator is built with the number 5.
 */
package unnamed;

import android.os.Parcelable;

/**
 * A request for the queue status.
 */
public final class QueueStatusRequestData extends RequestParcelable {
    public static final Parcelable.Creator<QueueStatusRequestData> CREATOR = new ParcelableCreator(5);

    public QueueStatusRequestData(RequestData requestInfo) {
        super(requestInfo);
    }
}
