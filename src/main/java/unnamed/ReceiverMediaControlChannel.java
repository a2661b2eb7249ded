/*
 * Declares every operation a receiver's media control channel offers. Most take the sender's id, a
 * request and a RequestResultListener that is given the outcome. The two status methods each take
 * a ReceiverMediaStatus and return one, so a caller can run a delta step and then a validation
 * step. getChannelState returns a ChannelStateSnapshot of the channel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The receiver's media control channel: media and queue requests from the senders, each answered
 * through its result listener, and the media status on its way out.
 */
public interface ReceiverMediaControlChannel {
    /**
     * The message types this channel accepts, as a raw list.
     */
    List getSupportedMessageTypes();

    ReceiverMediaStatus applyMediaInfoDelta(ReceiverMediaStatus status);

    ReceiverMediaStatus validateMediaInfo(ReceiverMediaStatus status);

    void setSessionMetadata(String senderId, String message);

    /**
     * Rate, position, stop, mute, media volume and queue item id requests all arrive as a plain
     * BundleParcelable, not as a dedicated request type.
     */
    void setPlaybackRate(String senderId, BundleParcelable request, RequestResultListener listener);

    void setPlaybackPosition(String senderId, BundleParcelable request, RequestResultListener listener);

    void stopPlayback(String senderId, BundleParcelable request, RequestResultListener listener);

    void requestMediaInfo(String senderId, MediaInfoRequestData request, RequestResultListener listener);

    void setMuted(String senderId, BundleParcelable request, RequestResultListener listener);

    void setStreamVolume(String senderId, StreamVolumeRequestData request, RequestResultListener listener);

    void setTextTrackStyle(String senderId, TextTrackStyleRequestData request, RequestResultListener listener);

    void setActiveTracks(String senderId, ActiveTracksRequestData request, RequestResultListener listener);

    void setAudioTracks(String senderId, AudioTracksRequestData request, RequestResultListener listener);

    void seekMedia(String senderId, SeekRequestData request, RequestResultListener listener);

    void setQueueOrder(String senderId, QueueOrderRequestData request, RequestResultListener listener);

    void getQueueItemIds(String senderId, BundleParcelable request, RequestResultListener listener);

    void filterQueueItems(String senderId, QueueFilterRequestData request, RequestResultListener listener);

    void getMediaStatus(String senderId, StatusRequestData request, RequestResultListener listener);

    /**
     * QueueLoadRequestData carries its own request id, which QueueLoadStep copies into a failed
     * load's MediaErrorException.
     */
    void loadQueueNotSupported(String senderId, QueueLoadRequestData request, RequestResultListener listener);

    /**
     * QueueInsertStep copies this request's id into a MediaErrorException when the insert fails.
     */
    void loadItemsNotSupported(String senderId, QueueInsertRequestData request, RequestResultListener listener);

    void setMediaVolume(String senderId, BundleParcelable request, RequestResultListener listener);

    void prefetchItems(String senderId, PrefetchRequestData request, RequestResultListener listener);

    ChannelStateSnapshot getChannelState();

    /**
     * Unlike the other queue calls, this one takes a position and separate track and extras lists
     * instead of a request object.
     */
    void insertQueueItems(String senderId, int position, List tracks, ArrayList extras, RequestResultListener listener);

    void getQueueStatus(String senderId, QueueStatusRequestData request, RequestResultListener listener);

    void setQueueRepeatMode(String senderId, RepeatModeRequestData request, RequestResultListener listener);
}
