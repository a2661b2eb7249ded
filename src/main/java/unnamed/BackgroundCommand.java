/*
 * Runnable that carries one alexa: play command to the player's engine bridge; run does nothing
 * unless kind is 0.
 */
package unnamed;

import com.spotify.tv.android.audio.PlayerStateManager;

/**
 * Kind 0: plays an alexa: command's URI on the engine without bringing the app forward, from the
 * command's index and offset.
 */
public final class BackgroundCommand implements Runnable {
    private final PlayerStateManager playerStateManager;
    private final String commandUri;
    private final AlexaRequest request;
    private final int kind;

    public BackgroundCommand(PlayerStateManager playerStateManager, String commandUri,
                             AlexaRequest request, int kind) {
        this.playerStateManager = playerStateManager;
        this.commandUri = commandUri;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // commandUri goes to the bridge as given; request supplies only the index and the
            // offset, and its targetUri isn't used here.
            playerStateManager.tvBridge.playUri(commandUri, request.startIndex, null, null, null,
                    false, request.offsetMillis);
        }
    }
}
