/*
 * Holds every field of a queue insert: the base request data, the insertion point, the item to
 * make current (by index or by id) with its start time, and the new items. Each optional field is
 * boxed, so null means it was not given. Its parcel creator is built with the number 10.
 */
package unnamed;

import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A request to insert items into the queue, before an item id (or at the end), and optionally to
 * jump to one of them.
 */
public final class QueueInsertRequestData extends RequestParcelable {
    public static final Parcelable.Creator<QueueInsertRequestData> CREATOR = new ParcelableCreator(10);
    public static final CastLogger LOG = new CastLogger("QueueInsertRequestData");
    public final Integer insertBefore;
    /**
     * Both currentItemIndex and currentItemId can be set at once, and this class does not check
     * that only one is.
     */
    public final Integer currentItemIndex;
    public final Integer currentItemId;
    public final Long currentTime;
    public final ArrayList items;

    public QueueInsertRequestData(RequestData requestInfo, Integer insertBefore, Integer currentItemIndex,
            Integer currentItemId, Long currentTime, ArrayList items) {
        super(requestInfo);
        this.insertBefore = insertBefore;
        this.currentItemIndex = currentItemIndex;
        this.currentItemId = currentItemId;
        this.currentTime = currentTime;
        this.items = items;
    }
}
