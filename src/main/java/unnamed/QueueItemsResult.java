/*
 * Pairs a raw item list with the answered request's id; ReceiverMediaCallbacks.onQueueItemsResult
 * takes it for one sender.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The queue items that answer a request.
 */
public final class QueueItemsResult {
    public final ArrayList items;
    public final long requestId;

    public QueueItemsResult(ArrayList items, long requestId) {
        this.items = items;
        this.requestId = requestId;
    }
}
