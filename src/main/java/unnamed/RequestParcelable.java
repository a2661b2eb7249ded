/*
 * Base parcelable for media requests: each subclass passes its RequestData up and inherits
 * writeToParcel, which writes just the request id as one long.
 */
package unnamed;

import android.os.Parcel;

/**
 * Base of the media request parcelables read by the media control channel: only the request id
 * travels, as the channel reads nothing else of them.
 */
public abstract class RequestParcelable extends AbstractParcelable {
    public final RequestData requestInfo;

    protected RequestParcelable(RequestData requestInfo) {
        this.requestInfo = requestInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // requestInfo must not be null, or this throws NullPointerException. No other field, in
        // this class or a subclass, is written.
        dest.writeLong(this.requestInfo.requestId);
    }
}
