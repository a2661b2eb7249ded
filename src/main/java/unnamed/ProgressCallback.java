/*
 * Maps playback progress from the TV bridge to a player action chosen by kind. Only kind 1 acts,
 * and every other kind ignores both overloads.
 */
package unnamed;

import com.spotify.tv.android.audio.PlayerStateManager;
import com.spotify.tv.android.bindings.tvbridge.TVBridgeApi;

/**
 * Receives the engine's playback progress. Kind 1 finishes a skip to previous: within the first
 * RESTART_THRESHOLD_MS of a track it goes to the previous track, later it restarts the current one.
 * Progress given as a running count (such as bytes written) goes to onProgress(long), which does
 * nothing here.
 */
public class ProgressCallback {
    /**
     * Milliseconds, compared with progress.getProgress(). Exactly 3000 still counts as early and
     * calls prev.
     */
    public static final long RESTART_THRESHOLD_MS = 3000L;

    private final int kind;
    /**
     * Read only for kind 1. ProgressTracker passes null here, which is harmless because its kind
     * is 0.
     */
    private final PlayerStateManager playerStateManager;

    public ProgressCallback(int kind, PlayerStateManager playerStateManager) {
        this.kind = kind;
        this.playerStateManager = playerStateManager;
    }

    public void onProgress(TVBridgeApi.BridgeProgressData progress) {
        if (kind == 1) {
            TVBridgeApi bridge = playerStateManager.tvBridge;
            // For example, 5000 ms into a track calls seek(0), while 1200 ms calls prev().
            if (progress.getProgress() > RESTART_THRESHOLD_MS) {
                bridge.seek(0);
            } else {
                bridge.prev();
            }
        }
    }

    public void onProgress(long progress) {
    }
}
