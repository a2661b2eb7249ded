/*
 * Carries a prefetch request's shared request data and nothing more; its parcel creator is built
 * with the number 4.
 */
package unnamed;

import android.os.Parcelable;

/**
 * A request to prefetch queue items.
 */
public final class PrefetchRequestData extends RequestParcelable {
    public static final Parcelable.Creator<PrefetchRequestData> CREATOR = new ParcelableCreator(4);

    public PrefetchRequestData(RequestData requestInfo) {
        super(requestInfo);
    }
}
