package unnamed;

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
    public static final MessageFormatter logger = LOG;

    public final MediaCommandChannel channel;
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
     * A request can be carried out (2) while there is media with a status, else not (0).
     */
    @Override
    public int getRequestState(JSONObject request) {
        return this.mediaStatus != null ? 2 : 0;
    }

    public void endSession(MediaError error, SessionEvent event) {
        Log.d(LOG.tag, LOG.format("Session ended, reason %d", event.reason));
        this.sessionActive = false;
    }

    /**
     * 1 for an interrupted session, 0 for any other end.
     */
    public int endReason(String name) {
        return "INTERRUPTED".equals(name) ? 1 : 0;
    }

    /**
     * Handles a media message as if a sender had sent it; only SEEK messages are sent this way.
     */
    public void sendJson(String senderId, JSONObject message, ResultCallbacks callbacks) {
        new RequestDispatcher(this, 3).handleRequest(senderId, message, callbacks);
    }

    public static boolean hasDuplicates(ArrayList list) {
        return new HashSet(list).size() != list.size();
    }

    public static TrackInfo buildTrackInfo(RemoteMediaClient client) {
        TrackManager manager = client.trackManager;
        return new TrackInfo(new ArrayList(manager.tracks), new ArrayList<>(manager.activeTrackIds),
                new ArrayList<>(manager.textTrackIds));
    }
}
