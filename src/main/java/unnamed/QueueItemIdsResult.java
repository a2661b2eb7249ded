/*
 * Pairs a raw list of item ids with the id of the request they answer, for
 * ReceiverMediaCallbacks.onQueueItemIdsResult.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The queue item ids that answer a request.
 */
public final class QueueItemIdsResult {
    public final ArrayList itemIds;
    public final long requestId;

    public QueueItemIdsResult(ArrayList itemIds, long requestId) {
        this.itemIds = itemIds;
        this.requestId = requestId;
    }
}
