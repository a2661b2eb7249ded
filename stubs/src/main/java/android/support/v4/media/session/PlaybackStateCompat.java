// Stand-in for the support library's PlaybackStateCompat (outside code that can't be had): wraps
// the framework's android.media.session.PlaybackState, whose constants it shares, and adds the
// support library's repeat and shuffle constants.
package android.support.v4.media.session;

import android.media.session.PlaybackState;

public final class PlaybackStateCompat {
    public static final long ACTION_STOP = PlaybackState.ACTION_STOP;
    public static final long ACTION_PAUSE = PlaybackState.ACTION_PAUSE;
    public static final long ACTION_PLAY = PlaybackState.ACTION_PLAY;
    public static final long ACTION_REWIND = PlaybackState.ACTION_REWIND;
    public static final long ACTION_SKIP_TO_PREVIOUS = PlaybackState.ACTION_SKIP_TO_PREVIOUS;
    public static final long ACTION_SKIP_TO_NEXT = PlaybackState.ACTION_SKIP_TO_NEXT;
    public static final long ACTION_FAST_FORWARD = PlaybackState.ACTION_FAST_FORWARD;
    public static final long ACTION_SEEK_TO = PlaybackState.ACTION_SEEK_TO;
    public static final long ACTION_PLAY_PAUSE = PlaybackState.ACTION_PLAY_PAUSE;
    public static final long ACTION_PLAY_FROM_URI = PlaybackState.ACTION_PLAY_FROM_URI;
    /** The support library's own actions; the framework has none. */
    public static final long ACTION_SET_REPEAT_MODE = 1L << 18;
    public static final long ACTION_SET_SHUFFLE_MODE = 1L << 21;

    public static final int STATE_NONE = PlaybackState.STATE_NONE;
    public static final int STATE_PAUSED = PlaybackState.STATE_PAUSED;
    public static final int STATE_PLAYING = PlaybackState.STATE_PLAYING;
    public static final int STATE_FAST_FORWARDING = PlaybackState.STATE_FAST_FORWARDING;
    public static final int STATE_REWINDING = PlaybackState.STATE_REWINDING;
    public static final int STATE_BUFFERING = PlaybackState.STATE_BUFFERING;
    public static final int STATE_SKIPPING_TO_PREVIOUS = PlaybackState.STATE_SKIPPING_TO_PREVIOUS;
    public static final int STATE_SKIPPING_TO_NEXT = PlaybackState.STATE_SKIPPING_TO_NEXT;
    public static final int STATE_SKIPPING_TO_QUEUE_ITEM = PlaybackState.STATE_SKIPPING_TO_QUEUE_ITEM;

    public static final int REPEAT_MODE_NONE = 0;
    public static final int REPEAT_MODE_ONE = 1;
    public static final int REPEAT_MODE_ALL = 2;
    public static final int SHUFFLE_MODE_NONE = 0;
    public static final int SHUFFLE_MODE_ALL = 1;

    final PlaybackState playbackState;

    PlaybackStateCompat(PlaybackState state) {
        this.playbackState = state;
    }

    public int getState() {
        return playbackState.getState();
    }

    public long getPosition() {
        return playbackState.getPosition();
    }

    public long getLastPositionUpdateTime() {
        return playbackState.getLastPositionUpdateTime();
    }

    public float getPlaybackSpeed() {
        return playbackState.getPlaybackSpeed();
    }

    public long getActions() {
        return playbackState.getActions();
    }

    @Override
    public String toString() {
        return playbackState.toString();
    }

    public static final class Builder {
        private final PlaybackState.Builder builder;

        public Builder() {
            builder = new PlaybackState.Builder();
        }

        public Builder(PlaybackStateCompat source) {
            builder = new PlaybackState.Builder(source.playbackState);
        }

        public Builder setState(int state, long position, float playbackSpeed, long updateTime) {
            builder.setState(state, position, playbackSpeed, updateTime);
            return this;
        }

        public Builder setActions(long actions) {
            builder.setActions(actions);
            return this;
        }

        /** The framework state keeps only a message; without one the code goes as "error <code>". */
        public Builder setErrorMessage(int errorCode, CharSequence errorMessage) {
            builder.setErrorMessage(errorMessage != null ? errorMessage : "error " + errorCode);
            return this;
        }

        public PlaybackStateCompat build() {
            return new PlaybackStateCompat(builder.build());
        }
    }
}
