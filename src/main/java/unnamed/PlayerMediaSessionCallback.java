/*
 * Turns media session transport commands into calls on the player's TV bridge and updates to the
 * shared PlayerStateManager. Prepare and play are split: onPrepareFromUri stores a URI and its
 * extras, and the next onPlay plays it through handlePlayUri. Any other action that clears
 * extrasPending in between cancels that pending URI. onPlayFromSearch starts the main activity
 * with search extras instead of calling the bridge.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.spotify.tv.android.SpotifyTVActivity;
import com.spotify.tv.android.audio.PlayerStateManager;
import com.spotify.tv.android.bindings.tvbridge.TVBridgeApi;

/**
 * Routes media session transport callbacks to PlayerStateManager and its TV bridge. Most actions
 * call setPlaybackError(8) while the player state is restricted, and most clear extrasPending so that
 * a URI prepared earlier is not started by a later onPlay
 */
public final class PlayerMediaSessionCallback extends MediaSessionCompat.Callback {
    /**
     * The single shared state holder: callbacks read its playerState and write extrasPending,
     * artworkUri, extras and resumeOnFocus, so the order of callbacks decides what a later onPlay
     * does.
     */
    public final PlayerStateManager stateManager;

    public PlayerMediaSessionCallback(PlayerStateManager playerStateManager) {
        this.stateManager = playerStateManager;
    }

    @Override
    public final void onFastForward() {
        super.onFastForward();
        PlayerStateManager playerStateManager = this.stateManager;
        // When restricted, extrasPending is left untouched, so a prepared URI survives a refused
        // fast-forward and can still start on the next onPlay.
        if (playerStateManager.playerState.isRestricted) {
            playerStateManager.setPlaybackError(8);
        } else {
            playerStateManager.extrasPending = false;
            // Moves by +10000 through addPlaybackOffset; onRewind passes the mirror value -10000.
            playerStateManager.addPlaybackOffset(10000L);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        PlayerStateManager playerStateManager = this.stateManager;
        // extrasPending is cleared even though nothing is played, so a pending prepared URI is
        // dropped by a pause
        playerStateManager.extrasPending = false;
        TVBridgeApi bridge = playerStateManager.tvBridge;
        // Pause goes to the bridge only while playing, but resumeOnFocus is cleared in every case
        if (playerStateManager.playerState.isPlaying) {
            bridge.pause();
        }
        playerStateManager.resumeOnFocus = false;
    }

    @Override
    public final void onPlay() {
        super.onPlay();
        PlayerStateManager playerStateManager = this.stateManager;
        // The flag is cleared before handlePlayUri runs, so one prepare feeds at most one play and
        // a second onPlay falls through to the bridge.
        if (playerStateManager.extrasPending) {
            Logger.debug("[PlayerStateManager] onPlay() onPrepare");
            playerStateManager.extrasPending = false;
            // artworkUri holds the URI stored by onPrepareFromUri, and extras may be null if that
            // call passed null.
            PlayerStateManager.handlePlayUri(playerStateManager, playerStateManager.artworkUri, playerStateManager.extras);
        } else {
            // onPlay does not consult isRestricted, so both branches run whatever the restriction
            // state.
            boolean fireTv = DeviceInfo.isFireTv(playerStateManager.appContext);
            TVBridgeApi bridge = playerStateManager.tvBridge;
            if (fireTv) {
                // On these devices play acts as a play/pause toggle
                if (playerStateManager.playerState.isPlaying) {
                    bridge.pause();
                } else {
                    bridge.play();
                }
            } else {
                bridge.play();
            }
        }
    }

    @Override
    public final void onPlayFromMediaId(String mediaId, Bundle extras) {
        Preconditions.checkNotNullParameter(mediaId, "mediaId");
        Preconditions.checkNotNullParameter(extras, "extras");
        super.onPlayFromMediaId(mediaId, extras);
        // The built message is only null-checked; besides the argument checks and the super call,
        // no action is taken for a media id.
        Preconditions.checkNotNullParameter("[PlayerStateManager] onPlayFromMediaId: " + mediaId, "message");
    }

    @Override
    public final void onPlayFromSearch(String query, Bundle extras) {
        Preconditions.checkNotNullParameter(query, "query");
        Preconditions.checkNotNullParameter(extras, "extras");
        super.onPlayFromSearch(query, extras);
        Preconditions.checkNotNullParameter("[PlayerStateManager] onPlayFromSearch: " + query, "message");
        PlayerStateManager playerStateManager = this.stateManager;
        if (playerStateManager.playerState.isRestricted) {
            playerStateManager.setPlaybackError(8);
        } else {
            playerStateManager.extrasPending = false;
            // A missing or empty language becomes en-US, so a voice query always carries a
            // language when the query text is non-empty.
            CharSequence queryLanguage = extras.getCharSequence("android.intent.extra.user_query_language");
            boolean isVoiceQuery = extras.getBoolean("android.intent.extra.voice_query", false);
            if (TextUtils.isEmpty(queryLanguage)) {
                queryLanguage = "en-US";
            }
            // Traced cases: query "jazz" gives VoiceQuery("jazz", language, true) even when the
            // voice flag is false; empty query with voice flag true gives VoiceQuery("", null,
            // true); empty query without the flag gives null and source UNKNOWN.
            VoiceQuery voiceSearchQuery = !TextUtils.isEmpty(query) ? new VoiceQuery(query, String.valueOf(queryLanguage), true) : isVoiceQuery ? new VoiceQuery("", null, isVoiceQuery) : null;
            InputId inputId = voiceSearchQuery != null ? InputId.VOICE_QUERY : InputId.UNKNOWN;
            Context context = playerStateManager.appContext;
            Preconditions.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, SpotifyTVActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Context
            // that may not be an Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Sets the start source to VOICE_QUERY whenever any VoiceQuery was built, including
            // the empty voice case.
            intent.putExtra("ACTIVITY_START_SOURCE", inputId);
            if (voiceSearchQuery != null) {
                intent.putExtra("android.intent.extra.user_query", voiceSearchQuery.query);
                intent.putExtra("android.intent.extra.user_query_language", voiceSearchQuery.language);
                intent.putExtra("android.intent.extra.voice_query", voiceSearchQuery.isVoice);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public final void onPlayFromUri(Uri uri, Bundle extras) {
        Preconditions.checkNotNullParameter(uri, "uri");
        Preconditions.checkNotNullParameter(extras, "extras");
        super.onPlayFromUri(uri, extras);
        Preconditions.checkNotNullParameter("[PlayerStateManager] onPlayFromURI. " + uri, "message");
        PlayerStateManager playerStateManager = this.stateManager;
        if (playerStateManager.playerState.isRestricted) {
            playerStateManager.setPlaybackError(8);
        } else {
            playerStateManager.extrasPending = false;
            PlayerStateManager.handlePlayUri(playerStateManager, uri, extras);
        }
    }

    @Override
    public final void onPrepareFromMediaId(String mediaId, Bundle extras) {
        Preconditions.checkNotNullParameter(mediaId, "mediaId");
        Preconditions.checkNotNullParameter(extras, "extras");
        super.onPrepareFromMediaId(mediaId, extras);
        // As with onPlayFromMediaId, only null checks, the super call and a discarded message
        // happen here.
        Preconditions.checkNotNullParameter("[PlayerStateManager] onPrepareFromMediaId: " + mediaId, "message");
    }

    @Override
    public final void onPrepareFromSearch(String query, Bundle extras) {
        Preconditions.checkNotNullParameter(query, "query");
        Preconditions.checkNotNullParameter(extras, "extras");
        super.onPrepareFromSearch(query, extras);
        Preconditions.checkNotNullParameter("[PlayerStateManager] onPrepareFromSearch: " + query, "message");
    }

    @Override
    public final void onPrepareFromUri(Uri uri, Bundle extras) {
        Preconditions.checkNotNullParameter(uri, "uri");
        // A null extras becomes an empty Bundle only for the super call; the raw null is what gets
        // logged and stored below.
        super.onPrepareFromUri(uri, extras == null ? new Bundle() : extras);
        Logger.debug("[PlayerStateManager] onPrepareFromUri: " + uri + ", Extras: " + extras);
        PlayerStateManager playerStateManager = this.stateManager;
        if (playerStateManager.playerState.isRestricted) {
            playerStateManager.setPlaybackError(8);
        } else {
            // Playback of the prepared uri starts on the next onPlay()
            playerStateManager.extrasPending = true;
            playerStateManager.artworkUri = uri;
            // Unlike the other handlers, these fields are overwritten on every accepted prepare,
            // so only the latest prepared URI is played.
            playerStateManager.extras = extras;
        }
    }

    @Override
    public final void onRewind() {
        super.onRewind();
        PlayerStateManager playerStateManager = this.stateManager;
        if (playerStateManager.playerState.isRestricted) {
            playerStateManager.setPlaybackError(8);
        } else {
            playerStateManager.extrasPending = false;
            playerStateManager.addPlaybackOffset(-10000L);
        }
    }

    @Override
    public final void onSeekTo(long position) {
        super.onSeekTo(position);
        PlayerStateManager playerStateManager = this.stateManager;
        if (playerStateManager.playerState.isRestricted) {
            playerStateManager.setPlaybackError(8);
        } else {
            playerStateManager.extrasPending = false;
            // The (int) cast keeps the low 32 bits, so positions above Integer.MAX_VALUE wrap
            // before reaching the bridge.
            playerStateManager.tvBridge.seek((int) position);
        }
    }

    @Override
    public final void onSetRepeatMode(int repeatMode) {
        super.onSetRepeatMode(repeatMode);
        PlayerStateManager playerStateManager = this.stateManager;
        int bridgeRepeatMode = 0;
        // Repeat and shuffle changes skip the isRestricted check and always reach the bridge.
        playerStateManager.extrasPending = false;
        // Session mode ONE maps to bridge mode 2 and session mode ALL to bridge mode 1
        if (repeatMode != PlaybackStateCompat.REPEAT_MODE_ONE) {
            if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL) {
                bridgeRepeatMode = 1;
            }
        } else {
            bridgeRepeatMode = 2;
        }
        playerStateManager.tvBridge.setRepeat(bridgeRepeatMode);
    }

    @Override
    public final void onSetShuffleMode(int shuffleMode) {
        super.onSetShuffleMode(shuffleMode);
        PlayerStateManager playerStateManager = this.stateManager;
        playerStateManager.extrasPending = false;
        // Only SHUFFLE_MODE_ALL turns shuffle on; SHUFFLE_MODE_GROUP (2) turns it off, the same as
        // NONE
        playerStateManager.tvBridge.setShuffle(shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL);
    }

    @Override
    public final void onSkipToNext() {
        // Here super runs after the bridge call, while most other handlers call super first.
        PlayerStateManager playerStateManager = this.stateManager;
        if (playerStateManager.playerState.isRestricted) {
            playerStateManager.setPlaybackError(8);
        } else {
            playerStateManager.extrasPending = false;
            playerStateManager.tvBridge.next();
        }
        super.onSkipToNext();
    }

    @Override
    public final void onSkipToPrevious() {
        PlayerStateManager playerStateManager = this.stateManager;
        if (playerStateManager.playerState.isRestricted) {
            playerStateManager.setPlaybackError(8);
        } else {
            playerStateManager.extrasPending = false;
            // Instead of calling a previous-track action, it asks the bridge for progress and
            // hands it to a ProgressCallback built with 1 and the state manager.
            playerStateManager.tvBridge.getProgress(new ProgressCallback(1, playerStateManager));
        }
        super.onSkipToPrevious();
    }

    @Override
    public final void onStop() {
        super.onStop();
        PlayerStateManager playerStateManager = this.stateManager;
        playerStateManager.extrasPending = false;
        // Unlike onPause, stop calls bridge.pause() whether or not the player is playing.
        playerStateManager.tvBridge.pause();
        playerStateManager.resumeOnFocus = false;
    }
}
