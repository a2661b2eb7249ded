/*
 * Holds only an item id, the value ReceiverMediaStatus writes for each queue item.
 */
package unnamed;

/**
 * A queue item as the media status lists it.
 */
public final class QueueItemEntry {
    public final int itemId;

    public QueueItemEntry(int itemId) {
        this.itemId = itemId;
    }
}
