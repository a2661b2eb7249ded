// Stand-in for the support library's MediaControllerCompat (outside code that can't be had):
// wraps a framework android.media.session.MediaController. The framework controller has no repeat
// or shuffle mode, so those are kept here. Only what MediaJsonUtils reads is here.
package android.support.v4.media.session;

import android.media.session.MediaController;
import android.support.v4.media.MediaMetadataCompat;

public final class MediaControllerCompat {
    private final MediaController controller;
    public int repeatMode;
    public int shuffleMode;

    public MediaControllerCompat(MediaController controller) {
        this.controller = controller;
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
        return repeatMode;
    }

    public int getShuffleMode() {
        return shuffleMode;
    }
}
