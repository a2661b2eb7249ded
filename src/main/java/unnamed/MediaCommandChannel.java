/*
 * Declares one method per media command, each taking the sender's id, a request object and the
 * callbacks that receive the result. Most commands have a dedicated request type. Stop, play,
 * pause, setVolume, seekInQueue and one load overload take a generic BundleParcelable instead.
 * Every call can throw RemoteException, so callers must handle a failed binder call.
 */
package unnamed;

import android.os.RemoteException;

/**
 * The channel that carries a sender's media requests, as typed requests, to the player.
 */
public interface MediaCommandChannel {
    /**
     * The two load overloads are chosen by the argument's static type. A variable declared as
     * LoadRequest always reaches the second, and a bare null argument needs a cast to compile.
     */
    void load(String senderId, BundleParcelable request, ResultCallbacks callbacks) throws RemoteException;

    void load(String senderId, LoadRequest request, ResultCallbacks callbacks) throws RemoteException;

    void stop(String senderId, BundleParcelable request, ResultCallbacks callbacks) throws RemoteException;

    void play(String senderId, BundleParcelable request, ResultCallbacks callbacks) throws RemoteException;

    void pause(String senderId, BundleParcelable request, ResultCallbacks callbacks) throws RemoteException;

    /**
     * Seek has its own SeekRequestData, while seekInQueue below goes through the generic bundle.
     */
    void seek(String senderId, SeekRequestData request, ResultCallbacks callbacks) throws RemoteException;

    void setPlaybackRate(String senderId, SetPlaybackRateRequestData request, ResultCallbacks callbacks)
            throws RemoteException;

    void setVolume(String senderId, BundleParcelable request, ResultCallbacks callbacks) throws RemoteException;

    void setLanguage(String senderId, SetLanguageRequestData request, ResultCallbacks callbacks)
            throws RemoteException;

    void editTracksInfo(String senderId, EditTracksInfoRequestData request, ResultCallbacks callbacks)
            throws RemoteException;

    /**
     * setTextTrackStyle takes the style object itself rather than a request wrapper.
     */
    void setTextTrackStyle(String senderId, TextTrackStyle style, ResultCallbacks callbacks) throws RemoteException;

    void queueInsert(String senderId, QueueInsertRequestData request, ResultCallbacks callbacks)
            throws RemoteException;

    void queueRemove(String senderId, QueueRemoveRequestData request, ResultCallbacks callbacks)
            throws RemoteException;

    void queueReorder(String senderId, QueueOrderRequestData request, ResultCallbacks callbacks)
            throws RemoteException;

    void queueUpdate(String senderId, QueueUpdateRequestData request, ResultCallbacks callbacks)
            throws RemoteException;

    void queueItemsById(String senderId, QueueFilterRequestData request, ResultCallbacks callbacks)
            throws RemoteException;

    void fetchItems(String senderId, FetchItemsRequestData request, ResultCallbacks callbacks) throws RemoteException;

    void queueLoad(String senderId, QueueLoadRequestData request, ResultCallbacks callbacks) throws RemoteException;

    void loadItem(String senderId, SetQueueRequestData request, ResultCallbacks callbacks) throws RemoteException;

    void seekInQueue(String senderId, BundleParcelable request, ResultCallbacks callbacks) throws RemoteException;

    void setDeviceCapabilities(String senderId, SetDeviceCapabilitiesRequestData request, ResultCallbacks callbacks)
            throws RemoteException;
}
