// Stand-in for the support library's MediaControllerCompat (outside code that can't be had):
// wraps a framework android.media.session.MediaController; repeat and shuffle are read from the
// session the token belongs to.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.support.v4.media.MediaMetadataCompat;

public final class MediaControllerCompat {
    private final MediaController controller;
    private final MediaSessionCompat session;

    public MediaControllerCompat(Context context, MediaSessionCompat.Token token) {
        controller = new MediaController(context, (MediaSession.Token) token.getToken());
        session = token.owner;
    }

    public MediaMetadataCompat getMetadata() {
        return controller.getMetadata() != null ? new MediaMetadataCompat(controller.getMetadata()) : null;
    }

    public String getPackageName() {
        return controller.getPackageName();
    }

    public PlaybackStateCompat getPlaybackState() {
        return controller.getPlaybackState() != null ? new PlaybackStateCompat(controller.getPlaybackState()) : null;
    }

    public int getRepeatMode() {
        return session.repeatMode;
    }

    public int getShuffleMode() {
        return session.shuffleMode;
    }
}
