/*
 * A receiver-side media client that keeps session state and acts on sender requests.
 * getRequestState maps a request's type onto the transport controls of the app's
 * MediaControllerCompat. sendJson hands a message to a new RequestDispatcher built over this
 * client. buildTrackInfo copies the TrackManager's lists into a TrackInfo. endSession only logs
 * the reason and clears sessionActive.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;

import com.google.android.gms.cast.MediaError;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * The receiver's side of a media session: it takes the senders' media requests to the channel,
 * and keeps the session's status, tracks and last load.
 */
public final class RemoteMediaClient implements MediaCommandProcessor {
    public static final CastLogger LOG = new CastLogger("RemoteMediaClient");
    /**
     * The same object as LOG, held under its MessageFormatter type.
     */
    public static final MessageFormatter logger = LOG;

    public final MediaCommandChannel channel;
    /**
     * Null until it is set, and while it is null getRequestState returns 0 for every request.
     */
    public MediaControllerCompat controller;
    public final SessionMetrics metrics = new SessionMetrics();
    public final TrackManager trackManager = new TrackManager(this);
    public MediaStatus mediaStatus;
    public LoadRequest lastLoad;
    public Object pendingRequest;
    public boolean sessionActive;
    public int sessionCount;

    public RemoteMediaClient(MediaCommandChannel channel) {
        this.channel = channel;
    }

    public MediaStatus getMediaStatus() {
        return this.mediaStatus;
    }

    /**
     * Carries the request out on the app's media session through its controller: 2 when it was
     * carried out, 0 without a session or for a request the session does not take.
     */
    @Override
    public int getRequestState(JSONObject request) {
        MediaControllerCompat controller = this.controller;
        if (controller == null) {
            return 0;
        }
        MediaControllerCompat.TransportControls controls = controller.getTransportControls();
        // optString gives an empty string when type is missing, which falls to default and returns
        // 0.
        switch (request.optString("type")) {
            case "PLAY":
                controls.play();
                return 2;
            case "PAUSE":
                controls.pause();
                return 2;
            case "STOP":
                controls.stop();
                return 2;
            case "SEEK":
                // Times are in seconds; a relative time counts from the session's position.
                long time = (long) (request.optDouble("currentTime", request.optDouble("relativeTime")) * MediaTime.UNIT);
                // has("currentTime") decides between an absolute and a relative seek; a relative
                // seek adds the time to the session's current playback position.
                controls.seekTo(request.has("currentTime") ? time : controller.getPlaybackState().getPosition() + time);
                return 2;
            case "LOAD":
                // The media object's contentId becomes the URI, and the extras are an empty
                // Bundle.
                controls.playFromUri(Uri.parse(request.optJSONObject("media").optString("contentId")), new Bundle());
                return 2;
            default:
                return 0;
        }
    }

    public void endSession(MediaError error, SessionEvent event) {
        Log.d(LOG.tag, LOG.format("Session ended, reason %d", event.reason));
        // The error and the rest of the event are not read; only the reason is logged.
        this.sessionActive = false;
    }

    /**
     * 1 for an interrupted session, 0 for any other end.
     */
    public int endReason(String name) {
        // An exact, case-sensitive match, so a null name also gives 0.
        return "INTERRUPTED".equals(name) ? 1 : 0;
    }

    /**
     * Handles a media message as if a sender had sent it; only SEEK messages are sent this way.
     */
    public void sendJson(String senderId, JSONObject message, ResultCallbacks callbacks) {
        // A new dispatcher, built with this client and the number 3, is made on every call.
        new RequestDispatcher(this, 3).handleRequest(senderId, message, callbacks);
    }

    public static boolean hasDuplicates(ArrayList list) {
        // For [1, 2, 2] the set has size 2 against a list size of 3, so the result is true. The
        // check relies on the elements' equals and hashCode.
        return new HashSet(list).size() != list.size();
    }

    public static TrackInfo buildTrackInfo(RemoteMediaClient client) {
        TrackManager manager = client.trackManager;
        // Copies each list, though not its elements, so later TrackManager changes do not reach
        // the returned TrackInfo.
        return new TrackInfo(new ArrayList(manager.tracks), new ArrayList<>(manager.activeTrackIds),
                new ArrayList<>(manager.textTrackIds));
    }
}
