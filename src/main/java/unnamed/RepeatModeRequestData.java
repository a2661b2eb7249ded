/*
 * Parcelable form of a repeat-mode request. Only the request id from RequestData is written,
 * through the inherited writeToParcel.
 */
package unnamed;

import android.os.Parcelable;

/**
 * A request to set the queue's repeat mode.
 */
public final class RepeatModeRequestData extends RequestParcelable {
    public static final Parcelable.Creator<RepeatModeRequestData> CREATOR = new ParcelableCreator(6);

    public RepeatModeRequestData(RequestData requestInfo) {
        super(requestInfo);
    }
}
