// Stand-in for the playback engine behind TVBridge (outside code that can't be had). The JNI
// library built from stubs/src/main/c/spotify_tv_jni.c hands each native call of TVBridge to one
// Engine per bridge; the engine keeps a player state from the commands it is told and answers
// through the bridge's callbacks (onEvent(json, ns), onPlaybackEvent(event, volume, remote)),
// which the library calls from emitEvent / emitPlaybackEvent. It plays no audio and knows no
// catalogue: what it reports about a track is taken from the URIs it was told to play.
//
// Messages: {"ns":..,"msgId":..,"func":..,"args":[..]}. Replies, for the functions that return
// something (GET_METADATA, GET_PROGRESS), for every message in the web namespace and for any
// that fails, are {"msgId":..,"error":..,"payload":"<text>"} in the namespace of the request. Events are
// {"eventId":..[,"eventArgs":{..}]} in the android namespace. A web-namespace message stands
// for a remote controller: its commands act like the android ones, and its volume (func 18) is
// reported as a remote volume change. Func 10 logs out.
//
// The engine starts with the first call it gets after create (create runs inside TVBridge's own
// create, before the bridge passes events on) and reports its starting volume then, once, as a
// local volume change. After each change it makes to the player (playing, paused, inactive or
// logged out, track, position, repeat, shuffle, video) it reports the player state as it does
// after a pause: a play or pause event where it set playing, then "metadata changed" (event 0),
// upon which the app asks for the metadata. The access token it hands a logged-in user is made by
// the rule the web API stand-in checks tokens by (com.selravan.standin.AccessTokens).
package tvengine;

import com.selravan.standin.AccessTokens;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.IdentityHashMap;
import java.util.Map;

public final class Engine {
    private static final Map<Object, Engine> ENGINES = new IdentityHashMap<>();

    /** Where the cover of a track is said to be: this, then the track id. */
    public static String coverBaseUrl = "http://127.0.0.1/cover/";

    /** Every track lasts this long. */
    static final long TRACK_DURATION_MS = 180000L;
    static final int LOGOUT = 10;
    static final int SET_VOLUME = 18;

    private final long handle;
    /** Set once released: the callbacks' reference is freed after that, so nothing is sent. */
    private boolean released;
    /** Set by the first call after create, when the starting volume is reported. */
    private boolean started;
    private int volume;
    private boolean loggedIn;
    private String username;
    private int tokenCount;
    private boolean active;
    private boolean playing;
    private boolean video;
    private int connectivity;
    private String contextUri;
    private String trackUri;
    private int trackIndex;
    private long positionMs;
    private boolean shuffle;
    private int repeat;
    private int playbackCount;

    private Engine(long handle, String config) throws JSONException {
        this.handle = handle;
        this.volume = new JSONObject(config).optInt("volume", 0);
    }

    // Called by the JNI library.

    static void create(Object bridge, long handle, String config) throws JSONException {
        Engine engine = new Engine(handle, config);
        synchronized (ENGINES) {
            ENGINES.put(bridge, engine);
        }
    }

    /**
     * Returns the handle given to create, for the library to free, or 0. A message being handled
     * is finished first; later ones find no engine.
     */
    static long release(Object bridge) {
        Engine engine;
        synchronized (ENGINES) {
            engine = ENGINES.remove(bridge);
        }
        if (engine == null) {
            return 0;
        }
        synchronized (engine) {
            engine.released = true;
        }
        return engine.handle;
    }

    static String execute(Object bridge, String json) {
        Engine engine = engineOf(bridge);
        return engine != null ? engine.handle(json) : null;
    }

    /** 0 when the message was taken, -1 without an engine or with an unreadable message. */
    static int executeAsync(Object bridge, String json) {
        Engine engine = engineOf(bridge);
        if (engine == null) {
            return -1;
        }
        return engine.handle(json) != null ? 0 : -1;
    }

    static void applyVolume(Object bridge, int volume) {
        Engine engine = engineOf(bridge);
        if (engine != null) {
            engine.applyVolume(volume);
        }
    }

    private static Engine engineOf(Object bridge) {
        synchronized (ENGINES) {
            return ENGINES.get(bridge);
        }
    }

    private static native void emitEvent(long handle, String json, String namespace);

    private static native void emitPlaybackEvent(long handle, int event, int volume, int remote);

    // The engine.

    /** Reports the starting volume on the first call after create. */
    private void start() {
        if (!started) {
            started = true;
            emitPlayback(3, volume, 0);
        }
    }

    private synchronized void applyVolume(int value) {
        if (!released) {
            start();
            setVolume(value, false);
        }
    }

    /** Handles one message; returns "" when taken, null when unreadable. */
    private synchronized String handle(String json) {
        if (released) {
            return null;
        }
        start();
        int msgId;
        int func;
        String namespace;
        JSONArray args;
        try {
            JSONObject message = new JSONObject(json);
            namespace = message.optString("ns", "android");
            msgId = message.optInt("msgId", -1);
            func = message.getInt("func");
            args = message.optJSONArray("args");
            if (args == null) {
                args = new JSONArray();
            }
        } catch (JSONException e) {
            return null;
        }
        boolean web = !"android".equals(namespace);
        try {
            String payload = run(func, args, web);
            if (web || payload != null) {
                reply(namespace, msgId, 0, payload != null ? payload : "");
            }
        } catch (EngineError e) {
            reply(namespace, msgId, e.code, e.getMessage());
        } catch (JSONException e) {
            reply(namespace, msgId, 2, "Bad arguments: " + e.getMessage());
        }
        return "";
    }

    /** Runs a function; returns the reply payload of the functions that have one. */
    private String run(int func, JSONArray args, boolean remote) throws JSONException, EngineError {
        switch (func) {
            case 1: // PLAY
                requireTrack();
                setPlaying(true);
                metadataChanged();
                return null;
            case 2: // PAUSE
                requireTrack();
                setPlaying(false);
                metadataChanged();
                return null;
            case 3: // NEXT
                requireTrack();
                startTrack(trackIndex + 1, 0);
                return null;
            case 4: // PREV
                requireTrack();
                startTrack(Math.max(0, trackIndex - 1), 0);
                return null;
            case 5: // SEEK
                requireTrack();
                positionMs = clamp(args.getLong(0));
                metadataChanged();
                return null;
            case 6: // GET_METADATA
                requireTrack();
                return metadata().toString();
            case 7: // SET_CONNECTIVITY
                connectivity = args.getInt(0);
                return null;
            case 8: // GET_ACCESS_TOKEN
                if (!loggedIn) {
                    throw new EngineError(3, "Not logged in");
                }
                tokenCount++;
                emit(new JSONObject().put("eventId", 7).put("eventArgs", new JSONObject()
                        .put("accessToken", AccessTokens.issue(username, tokenCount))
                        .put("expiresIn", 3600)
                        .put("tokenType", "Bearer")));
                return null;
            case 9: // LOGIN username, stored credentials
                logIn(args.getString(0), args.getString(1));
                return null;
            case LOGOUT:
                if (loggedIn) {
                    deactivate();
                    loggedIn = false;
                    username = null;
                    emit(new JSONObject().put("eventId", 6));
                }
                return null;
            case 11: // LOGIN_OAUTH blob
                logIn(username, args.getString(0));
                return null;
            case 12: { // PLAY_URI
                JSONObject request = args.getJSONObject(0);
                contextUri = request.optString("contextUri", null);
                trackUri = request.optString("trackUri", null);
                shuffle = request.optBoolean("shuffleMode", shuffle);
                if (contextUri == null && trackUri == null) {
                    throw new EngineError(4, "Nothing to play");
                }
                startTrack(request.optInt("trackIndex", 0), request.optInt("offsetMs", 0));
                return null;
            }
            case 13: // SET_SHUFFLE
                shuffle = args.getBoolean(0);
                metadataChanged();
                return null;
            case 14: // SET_REPEAT
                repeat = args.getInt(0);
                metadataChanged();
                return null;
            case 15: // SEEK_RELATIVE
                requireTrack();
                positionMs = clamp(positionMs + args.getLong(0));
                metadataChanged();
                return null;
            case 16: { // SET_CAPABILITY
                boolean wasVideo = video;
                video = args.getJSONObject(0).optBoolean("video", video);
                if (video != wasVideo && (contextUri != null || trackUri != null)) {
                    metadataChanged();
                }
                return null;
            }
            case 17: // SET_DEVICE_INACTIVE
                deactivate();
                return null;
            case SET_VOLUME:
                setVolume(args.getInt(0), remote);
                return null;
            case 19: // GET_PROGRESS
                return new JSONObject()
                        .put("progress", positionMs)
                        .put("is_playing", playing)
                        .put("is_active_device", active)
                        .toString();
            default:
                throw new EngineError(1, "Unknown function " + func);
        }
    }

    private void logIn(String name, String credentials) throws JSONException, EngineError {
        if (name == null || name.isEmpty() || credentials == null || credentials.isEmpty()) {
            throw new EngineError(3, "Login failed");
        }
        username = name;
        loggedIn = true;
        // The blob to remember the login by is the credentials it was made with.
        emit(new JSONObject().put("eventId", 8).put("eventArgs", new JSONObject()
                .put("canonical_username", name)
                .put("credentials", credentials)));
        emit(new JSONObject().put("eventId", 5));
    }

    private void startTrack(int index, long offsetMs) throws JSONException {
        trackIndex = index;
        positionMs = clamp(offsetMs);
        playbackCount++;
        setActive(true);
        setPlaying(true);
        metadataChanged();
    }

    /** Stops playing here and leaves the device inactive, reporting the player state if it changed. */
    private void deactivate() throws JSONException {
        boolean changed = playing || active;
        if (playing) {
            setPlaying(false);
        }
        setActive(false);
        if (changed) {
            metadataChanged();
        }
    }

    private void setPlaying(boolean value) throws JSONException {
        playing = value;
        if (value) {
            setActive(true);
        }
        emitPlayback(value ? 0 : 1, volume, 0);
    }

    private void setActive(boolean value) throws JSONException {
        if (active != value) {
            active = value;
            emit(new JSONObject().put("eventId", value ? 3 : 4));
        }
    }

    private synchronized void setVolume(int value, boolean remote) {
        volume = Math.max(0, Math.min(65535, value));
        emitPlayback(3, volume, remote ? 1 : 0);
    }

    private void metadataChanged() throws JSONException {
        emit(new JSONObject().put("eventId", 0));
    }

    private JSONObject metadata() throws JSONException {
        String track = currentTrackUri();
        String[] context = contextUri != null ? contextUri.split(":") : new String[0];
        String trackId = track.substring(track.lastIndexOf(':') + 1);
        return new JSONObject()
                .put("playback_id", Integer.toHexString(playbackCount) + "-" + trackId)
                .put("duration_ms", TRACK_DURATION_MS)
                .put("position", positionMs)
                .put("is_ad_playing", false)
                .put("is_shuffled", shuffle)
                .put("is_repeated", repeat)
                .put("is_available_to_play", true)
                .put("can_skip_prev", trackIndex > 0)
                .put("can_skip_next", true)
                .put("track", "Track " + (trackIndex + 1) + " (" + trackId + ")")
                .put("context_uri", contextUri != null ? contextUri : track)
                .put("track_uri", track)
                .put("track_uid", trackId + "-" + trackIndex)
                .put("track_index", trackIndex)
                .put("album", context.length > 2 ? context[2] : trackId)
                .put("artist", context.length > 1 ? context[1] : "")
                .put("album_cover_url", coverBaseUrl + trackId)
                .put("video", video);
    }

    /** The track told, or else the place in the context told. */
    private String currentTrackUri() {
        if (trackUri != null && !trackUri.isEmpty()) {
            return trackUri;
        }
        return contextUri + ":" + trackIndex;
    }

    private void requireTrack() throws EngineError {
        if (contextUri == null && trackUri == null) {
            throw new EngineError(4, "Nothing loaded");
        }
    }

    private long clamp(long position) {
        return Math.max(0, Math.min(TRACK_DURATION_MS, position));
    }

    private void emitPlayback(int event, int value, int remote) {
        if (!released) {
            emitPlaybackEvent(handle, event, value, remote);
        }
    }

    private void emit(JSONObject event) {
        if (!released) {
            emitEvent(handle, event.toString(), "android");
        }
    }

    private void reply(String namespace, int msgId, int error, String payload) {
        if (released) {
            return;
        }
        try {
            emitEvent(handle, new JSONObject()
                    .put("msgId", msgId)
                    .put("error", error)
                    .put("payload", payload)
                    .toString(), namespace);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class EngineError extends Exception {
        final int code;

        EngineError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
