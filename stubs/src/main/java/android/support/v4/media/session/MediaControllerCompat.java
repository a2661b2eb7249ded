// Stand-in for the support library's MediaControllerCompat (outside code that can't be had):
// wraps a framework android.media.session.MediaController; the metadata, playback state, repeat
// and shuffle are read from the session the token belongs to, in this process, and media keys go
// to that session's callback, as do the transport controls' calls; a registered Callback hears of
// each playback state the session publishes.
package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

public final class MediaControllerCompat {
    private final MediaController controller;
    private final MediaSessionCompat session;

    public MediaControllerCompat(Context context, MediaSessionCompat.Token token) {
        controller = new MediaController(context, (MediaSession.Token) token.getToken());
        session = token.owner;
    }

    public MediaMetadataCompat getMetadata() {
        return session.metadata;
    }

    public String getPackageName() {
        return controller.getPackageName();
    }

    public PlaybackStateCompat getPlaybackState() {
        return session.playbackState;
    }

    public int getRepeatMode() {
        return session.repeatMode;
    }

    public int getShuffleMode() {
        return session.shuffleMode;
    }

    public TransportControls getTransportControls() {
        return new TransportControls(session);
    }

    public void registerCallback(Callback callback) {
        session.controllerCallbacks.add(callback);
    }

    public boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
        MediaSessionCompat.Callback callback = session.callback;
        if (callback == null) {
            return false;
        }
        return callback.onMediaButtonEvent(
                new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent));
    }

    /** Told of each playback state the session publishes. */
    public abstract static class Callback {
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }
    }

    /** The transport calls, handed to the session's callback. */
    public static final class TransportControls {
        private final MediaSessionCompat session;

        TransportControls(MediaSessionCompat session) {
            this.session = session;
        }

        public void play() {
            session.callback.onPlay();
        }

        public void pause() {
            session.callback.onPause();
        }

        public void stop() {
            session.callback.onStop();
        }

        public void seekTo(long pos) {
            session.callback.onSeekTo(pos);
        }

        public void playFromUri(Uri uri, Bundle extras) {
            session.callback.onPlayFromUri(uri, extras);
        }
    }
}
