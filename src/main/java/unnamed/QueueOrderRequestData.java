/*
 * Holds a reorder request: the ids of the items to move, the item to put them before, and the
 * current item id with its time. Each field except the list is boxed, so null means it was not
 * given. Its parcel creator is built with the number 11.
 */
package unnamed;

import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A request to move queue items before another item (or to the end).
 */
public final class QueueOrderRequestData extends RequestParcelable {
    public static final Parcelable.Creator<QueueOrderRequestData> CREATOR = new ParcelableCreator(11);
    public final Integer currentItemId;
    public final Long currentTime;
    public final Integer insertBefore;
    public final ArrayList itemIds;

    public QueueOrderRequestData(RequestData requestInfo, Integer currentItemId, Long currentTime,
            Integer insertBefore, ArrayList itemIds) {
        super(requestInfo);
        this.currentItemId = currentItemId;
        this.currentTime = currentTime;
        this.insertBefore = insertBefore;
        this.itemIds = itemIds;
    }
}
