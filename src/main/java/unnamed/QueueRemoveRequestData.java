/*
 * A plain holder for a removal: the request data, the current item id and time, and the ids to
 * remove. Unlike most queue requests here, it has no parcel creator.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A request to remove items from the queue.
 */
public final class QueueRemoveRequestData {
    public final RequestData requestInfo;
    public final Integer currentItemId;
    public final Long currentTime;
    public final ArrayList itemIds;

    public QueueRemoveRequestData(RequestData requestInfo, Integer currentItemId, Long currentTime, ArrayList itemIds) {
        this.requestInfo = requestInfo;
        this.currentItemId = currentItemId;
        this.currentTime = currentTime;
        this.itemIds = itemIds;
    }
}
