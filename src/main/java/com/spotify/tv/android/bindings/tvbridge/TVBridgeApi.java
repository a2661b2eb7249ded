package com.spotify.tv.android.bindings.tvbridge;

import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ProgressCallback;
import unnamed.MetadataCallback;

/**
 * Bindings to SpotifyTV library - Bridge
 */
public interface TVBridgeApi {
    /**
     * Same value as Companion.EVENT_SHOW_PLAYER_UI; change both together.
     */
    String EVENT_SHOW_PLAYER_UI = "platform-show-player-ui";

    /**
     * Description: Creates a callback Bridge and configures it with config parameters.
     * Parameters:
     *  - callbacks: the implementation of Callbacks interface (can not be null)
     *  - configJson: Configuration parameters for the Bridge.
     */
    void createBridge(Callbacks callbacks, String configJson);


    int executeJsonAsync(String jsonRequest);

    /**
     * Check if the bridge has been created
     * Returns: True if it has been created
     */
    boolean isCreated();

    /**
     * Releases the bridge when the application does no longer need it
     */
    void releaseBridge();

    /**
     * Log in with email/username and password
     */
    void login(String username, String password);

    /**
     * Log in using remember me credentials
     * @param blob credentials blob
     */
    void login(String blob);

    /*
     *  Issue a Play command for the given context.
     */
    void playUri(String contextUri, int trackIndex, String startView, String trackUri, String parentUri,
                 boolean shuffleMode, int offsetMs);

    /**
     * Seek into the track at the given offset in milliseconds.
     */
    void seek(int offset);

    /**
     * Seek within the track currently being played by an offset relative
     * to the current playhead position.
     *
     * @param offset offset to seek within track, in milliseconds. Using a
     *               negative value will result in a seek in the backwards
     *               direction.
     */
    void seekRelative(int offset);

    /**
     * Resume or start playback
     */
    void play();

    /**
     * Pause playback of an active media item
     */
    void pause();

    /**
     * Switch to the next media item.
     */
    void next();

    /**
     * Switch to the previous media item.
     */
    void prev();

    /**
     * Set the volume level to the given value
     */
    void setVolume(int value);

    /**
     * Set shuffle mode to the given parameter
     */
    void setShuffle(boolean enabled);

    /**
     * Set repeat mode to the given parameter
     */
    void setRepeat(int mode);

    /**
     * Requests the metadata of the current player; the result is delivered to the callback
     */
    void getMetadata(MetadataCallback callback);


    /**
     * Requests progress information for current track playback; the result is delivered to the callback
     */
    void getProgress(ProgressCallback callback);

    /**
     * Mark the device as not active anymore.
     */
    void setDeviceInactive();


    /**
     * Set the connectivity status.
     */
    void setConnectivity(int connectionSpeed);

    /**
     * Set whether the app is capable of playing video
     */
    void setVideoCapability(boolean isVideoCapable);

    /**
     * Request an access token
     */
    void requestAccessToken();

    /**
     * Add the provided listener as a listener to Platform events
     */
    void addListener(TVBridgeListener tvBridgeListener);

    /**
     * This interface needs to register with the SpotifyTV library in order to receive callback events
     * using createBridge()
     */
    interface Callbacks {
        /**
         * Called with the JSON of an event and the namespace it belongs to
         */
        void onEvent(String json, String namespace);

        /**
         * Playback events
         * @param event playback event
         * @param volume volume value
         * @param isVolumeRemote positive if the volume change was requested remotely, otherwise the change is local.
         */
        void onPlaybackEvent(int event, int volume, int isVolumeRemote);

        /**
         * Used for sending client messages to Spotify web app using an event name
         */
        void dispatchWebEvent(String eventName);
    }

    /**
     * Status codes, FAILED is -1 and OK is 0. The private constructor leaves INSTANCE as the only
     * instance.
     */
    final class ErrorCodes {
        private ErrorCodes() {
        }

        public static final int FAILED = -1;
        public static final int OK = 0;
        public static final ErrorCodes INSTANCE = new ErrorCodes();
    }

    /**
     * Progress snapshot built from the bridge's callback JSON. The no-arg constructor gives the
     * same values as a failed parse: progress 0, not playing, not the active device.
     */
    final class BridgeProgressData {
        public BridgeProgressData(){
        }

        /**
         * Requires "progress", "is_playing" and "is_active_device". Any exception from malformed
         * JSON or a missing or mistyped key is logged, and all three fields are reset, so a
         * half-parsed mix of values is never kept.
         */
        public BridgeProgressData(String callbackDataJson){
            try {
                JSONObject data = new JSONObject(callbackDataJson);
                this.progress = data.getLong("progress");
                this.isPlaying = data.getBoolean("is_playing");
                this.isActiveDevice = data.getBoolean("is_active_device");
            } catch (Exception e){
                Logger.error("[BridgeProgressData] Could not parse tvbridge json - unexpected format: %s", e.getMessage());
                this.progress = 0;
                this.isPlaying = false;
                this.isActiveDevice = false;
            }
        }
        private long progress;
        private boolean isPlaying;
        private boolean isActiveDevice;

        public long getProgress() {
            return this.progress;
        }

        public boolean isActiveDevice() {
            return this.isActiveDevice;
        }

        public boolean isPlaying() {
            return this.isPlaying;
        }
    }

    /**
     * Holds the event name and one shared instance, reached through the Companion field below.
     */
    final class Companion {
        private Companion() {
        }

        public final static String EVENT_SHOW_PLAYER_UI = "platform-show-player-ui";
        static final Companion $$INSTANCE = new Companion();
    }

    /**
     * Returns the id of the given event, or null
     */
    Integer getEventId(String json);

    /**
     * Interface fields are implicitly public, static and final, so this always refers to
     * $$INSTANCE.
     */
    public static Companion Companion = TVBridgeApi.Companion.$$INSTANCE;
}
