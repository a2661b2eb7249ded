// Stand-in for the support library's MediaControllerCompat (outside code that can't be had):
// wraps a framework android.media.session.MediaController; the metadata, playback state, repeat
// and shuffle are read from the session the token belongs to, in this process, and media keys go
// to that session's callback.
package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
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

    public boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
        MediaSessionCompat.Callback callback = session.callback;
        if (callback == null) {
            return false;
        }
        return callback.onMediaButtonEvent(
                new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent));
    }
}
