// Stand-in for the cast receiver host's media channel (a host program that can't be had): what
// CastReceiver.mediaChannel stands for. It opens the media namespace as the host does: a
// MediaSessionOwner whose connection sends to the senders through the receiver and whose sink is
// this channel, the ReceiverMediaControlChannelStub over it, and a MessageForwarder (kind 1)
// registered for the namespace. A sender's message is parsed by its type and handed to
// RequestDispatcher, GET_STATUS to the stub's getMediaStatus; the typed requests come back here and
// go to the stub. A request is answered with a media error, or with the media status once the
// session's playback state or position differs from what it was when the request came (at once for
// GET_STATUS), built by MediaJsonUtils from the session the kept token belongs to.
package unnamed;

import android.media.session.MediaSession;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.os.IBinder;

import com.google.android.gms.cast.MediaError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class ReceiverMediaChannel extends MediaControllerCompat.Callback
        implements CastReceiver.MediaChannel, MediaCommandChannel, RemoteMessageSink {
    public static final String NAMESPACE = "urn:x-cast:com.google.cast.media";
    /** The message types by RequestDispatcher's kind; null where no type is known. */
    private static final List<String> TYPES = Arrays.asList("LOAD", "STOP", "PLAY", "SEEK", "SET_PLAYBACK_RATE",
            "SET_VOLUME", "EDIT_AUDIO_TRACKS", "EDIT_TRACKS_INFO", "QUEUE_INSERT", "QUEUE_REMOVE", "QUEUE_REORDER",
            "QUEUE_UPDATE", "PAUSE", "QUEUE_GET_ITEMS", "QUEUE_GET_ITEM_RANGE", "QUEUE_LOAD", null, "PLAY_AGAIN");

    private final MediaSessionOwner owner = new MediaSessionOwner();
    private final ReceiverMediaControlChannelStub stub = new ReceiverMediaControlChannelStub(owner);
    private final RemoteMediaClient client = new RemoteMediaClient(this);
    /** Answers of carried-out requests waiting for the session to change. */
    private final List<Answer> waiting = new ArrayList<>();

    ReceiverMediaChannel(CastReceiver receiver) {
        ChannelConnection connection = new ChannelConnection();
        connection.endpoint = new ChannelConnection.Endpoint();
        connection.endpoint.messenger = (senderId, message) -> receiver.sendMessage(NAMESPACE, senderId, message);
        owner.connection = connection;
        owner.sink = this;
        SessionOwnerHolder holder = new SessionOwnerHolder();
        holder.owner = owner;
        receiver.namespaceHandlers.put(NAMESPACE, new MessageForwarder(1, holder));
    }

    /** Keeps the app's session, through a controller, for the requests to come. */
    @Override
    public void setSessionToken(MediaSession.Token token) {
        MediaSessionCompat session = MediaSessionCompat.fromToken(token);
        client.controller = session == null ? null : session.getController();
        if (session != null) {
            client.controller.registerCallback(this);
        }
    }

    @Override
    public void deliverMessage(String senderId, String message, MessageCallback callback) {
        Answer answer = new Answer(senderId, client.controller == null ? null : client.controller.getPlaybackState());
        try {
            JSONObject json = new JSONObject(message);
            answer.requestId = json.optLong("requestId");
            String type = json.getString("type");
            if ("GET_STATUS".equals(type)) {
                answer.changed = true;
                stub.getMediaStatus(senderId, new StatusRequestData(RequestData.fromJson(json)), answer);
            } else if (TYPES.contains(type)) {
                synchronized (waiting) {
                    waiting.add(answer);
                }
                new RequestDispatcher(client, TYPES.indexOf(type)).handleRequest(senderId, json, answer);
            } else {
                answer.onResult(answer.requestId, new MediaError("INVALID_REQUEST", answer.requestId, null, "INVALID_COMMAND", null));
            }
        } catch (Exception e) {
            answer.onResult(answer.requestId, new MediaError("INVALID_REQUEST", answer.requestId, null, e.getMessage(), null));
        }
        Preconditions.reportStatus(callback, 2);
    }

    /** The session published a playback state: the carried-out requests it changes are answered. */
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        List<Answer> ready = new ArrayList<>();
        synchronized (waiting) {
            for (Answer answer : waiting) {
                PlaybackStateCompat before = answer.before;
                answer.changed |= before == null || state == null || state.getState() != before.getState()
                        || state.getPosition() != before.getPosition();
                if (answer.done) {
                    ready.add(answer);
                }
            }
            waiting.removeAll(ready);
        }
        for (Answer answer : ready) {
            answer.sendStatus();
        }
    }

    private final class Answer implements ResultCallbacks {
        final String senderId;
        final PlaybackStateCompat before;
        long requestId;
        boolean done;
        boolean changed;

        Answer(String senderId, PlaybackStateCompat before) {
            this.senderId = senderId;
            this.before = before;
        }

        @Override
        public void onResult(long requestId, MediaError error) {
            synchronized (waiting) {
                done = true;
                if (error == null && !changed) {
                    return;
                }
                waiting.remove(this);
            }
            if (error != null) {
                stub.setSessionMetadata(senderId, error.toJson().toString());
            } else {
                sendStatus();
            }
        }

        void sendStatus() {
            JSONObject status = MediaJsonUtils.buildMediaStatus(client.controller, client.sessionCount);
            stub.setSessionMetadata(senderId, MediaJsonUtils.buildStatusMessage(requestId, status).toString());
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    // The typed requests, handed to the stub as the host's binder would; those the stub has no
    // call for are answered by their default command.

    private void run(String senderId, RequestData data, ResultCallbacks callbacks) {
        MediaSessionOwner.completeRequest(owner, senderId, data.requestId, DefaultCommandTasks.forRequest(data), callbacks);
    }

    @Override
    public void load(String senderId, BundleParcelable request, ResultCallbacks callbacks) {
        run(senderId, request.data, callbacks);
    }

    /** A load played again: PLAY_AGAIN's own result answers it. */
    @Override
    public void load(String senderId, LoadRequest request, ResultCallbacks callbacks) {
    }

    @Override
    public void stop(String senderId, BundleParcelable request, ResultCallbacks callbacks) {
        stub.stopPlayback(senderId, request, callbacks);
    }

    @Override
    public void play(String senderId, BundleParcelable request, ResultCallbacks callbacks) {
        run(senderId, request.data, callbacks);
    }

    @Override
    public void pause(String senderId, BundleParcelable request, ResultCallbacks callbacks) {
        run(senderId, request.data, callbacks);
    }

    @Override
    public void seek(String senderId, SeekRequestData request, ResultCallbacks callbacks) {
        stub.seekMedia(senderId, request, callbacks);
    }

    @Override
    public void setPlaybackRate(String senderId, SetPlaybackRateRequestData request, ResultCallbacks callbacks) {
        run(senderId, request.requestInfo, callbacks);
    }

    @Override
    public void setVolume(String senderId, BundleParcelable request, ResultCallbacks callbacks) {
        stub.setMediaVolume(senderId, request, callbacks);
    }

    @Override
    public void setLanguage(String senderId, SetLanguageRequestData request, ResultCallbacks callbacks) {
        run(senderId, request.requestData, callbacks);
    }

    @Override
    public void editTracksInfo(String senderId, EditTracksInfoRequestData request, ResultCallbacks callbacks) {
        run(senderId, request.requestData, callbacks);
    }

    /** A style set by a default command: nothing to answer. */
    @Override
    public void setTextTrackStyle(String senderId, TextTrackStyle style, ResultCallbacks callbacks) {
    }

    @Override
    public void queueInsert(String senderId, QueueInsertRequestData request, ResultCallbacks callbacks) {
        stub.loadItemsNotSupported(senderId, request, callbacks);
    }

    @Override
    public void queueRemove(String senderId, QueueRemoveRequestData request, ResultCallbacks callbacks) {
        run(senderId, request.requestInfo, callbacks);
    }

    @Override
    public void queueReorder(String senderId, QueueOrderRequestData request, ResultCallbacks callbacks) {
        stub.setQueueOrder(senderId, request, callbacks);
    }

    @Override
    public void queueUpdate(String senderId, QueueUpdateRequestData request, ResultCallbacks callbacks) {
        run(senderId, request.data, callbacks);
    }

    @Override
    public void queueItemsById(String senderId, QueueFilterRequestData request, ResultCallbacks callbacks) {
        stub.filterQueueItems(senderId, request, callbacks);
    }

    @Override
    public void fetchItems(String senderId, FetchItemsRequestData request, ResultCallbacks callbacks) {
        run(senderId, request.requestInfo, callbacks);
    }

    @Override
    public void queueLoad(String senderId, QueueLoadRequestData request, ResultCallbacks callbacks) {
        stub.loadQueueNotSupported(senderId, request, callbacks);
    }

    @Override
    public void loadItem(String senderId, SetQueueRequestData request, ResultCallbacks callbacks) {
        run(senderId, request.requestInfo, callbacks);
    }

    @Override
    public void seekInQueue(String senderId, BundleParcelable request, ResultCallbacks callbacks) {
        run(senderId, request.data, callbacks);
    }

    @Override
    public void setDeviceCapabilities(String senderId, SetDeviceCapabilitiesRequestData request,
            ResultCallbacks callbacks) {
        run(senderId, request.requestInfo, callbacks);
    }
}
