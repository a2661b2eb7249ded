/*
 * Callbacks that return queue item or item id results to one sender; either call may throw
 * RemoteException.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Gets the answers to queue requests, for the sender that asked.
 */
public interface ReceiverMediaCallbacks {
    void onQueueItemsResult(String senderId, QueueItemsResult result) throws RemoteException;

    void onQueueItemIdsResult(String senderId, QueueItemIdsResult result) throws RemoteException;
}
