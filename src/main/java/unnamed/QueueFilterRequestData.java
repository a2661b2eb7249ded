/*
 * Adds the list of wanted queue item ids to the shared request data. Its parcel creator is built
 * with the number 12.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A request for the queue items with the given ids.
 */
public final class QueueFilterRequestData extends RequestParcelable {
    public static final Parcelable.Creator<QueueFilterRequestData> CREATOR = new ParcelableCreator(12);
    public final List itemIds;

    public QueueFilterRequestData(RequestData requestInfo, ArrayList itemIds) {
        super(requestInfo);
        this.itemIds = itemIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields are written first and the id list after, so whatever reads the parcel
        // must take them in that same order.
        super.writeToParcel(dest, flags);
        dest.writeList(this.itemIds);
    }
}
