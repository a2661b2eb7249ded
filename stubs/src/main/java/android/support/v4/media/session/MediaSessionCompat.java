// Stand-in for the support library's MediaSessionCompat (outside code that can't be had): wraps a
// framework android.media.session.MediaSession and hands its transport callbacks on to a
// Callback. Repeat and shuffle, which the framework session lacks, are kept here and reach the
// callback as the custom actions ACTION_SET_REPEAT_MODE / ACTION_SET_SHUFFLE_MODE (extra "mode").
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

public class MediaSessionCompat {
    public static final String ACTION_SET_REPEAT_MODE = "android.support.v4.media.session.action.SET_REPEAT_MODE";
    public static final String ACTION_SET_SHUFFLE_MODE = "android.support.v4.media.session.action.SET_SHUFFLE_MODE";

    public final MediaSession session;
    private final Token token;
    int repeatMode;
    int shuffleMode;
    Callback callback;

    public MediaSessionCompat(Context context, String tag, ComponentName mediaButtonReceiver,
                              PendingIntent mediaButtonIntent) {
        session = new MediaSession(context, tag);
        if (mediaButtonReceiver != null) {
            session.setMediaButtonBroadcastReceiver(mediaButtonReceiver);
        }
        token = new Token(session.getSessionToken(), this);
    }

    public boolean isActive() {
        return session.isActive();
    }

    public void setActive(boolean active) {
        session.setActive(active);
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setShuffleMode(int shuffleMode) {
        this.shuffleMode = shuffleMode;
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        session.setMetadata(metadata != null ? metadata.metadata : null);
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        session.setPlaybackState(state != null ? state.playbackState : null);
    }

    public void setExtras(Bundle extras) {
        session.setExtras(extras);
    }

    public void setRatingType(int type) {
        session.setRatingType(type);
    }

    public void setSessionActivity(PendingIntent pendingIntent) {
        session.setSessionActivity(pendingIntent);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        session.setCallback(callback != null ? callback.framework : null);
    }

    public Token getSessionToken() {
        return token;
    }

    public void release() {
        session.release();
    }

    /** The framework token, and in this process the session it belongs to. */
    public static final class Token {
        private final MediaSession.Token token;
        final MediaSessionCompat owner;

        Token(MediaSession.Token token, MediaSessionCompat owner) {
            this.token = token;
            this.owner = owner;
        }

        public Object getToken() {
            return token;
        }
    }

    public abstract static class Callback {
        final MediaSession.Callback framework = new MediaSession.Callback() {
            @Override
            public void onPlay() {
                Callback.this.onPlay();
            }

            @Override
            public void onPause() {
                Callback.this.onPause();
            }

            @Override
            public void onStop() {
                Callback.this.onStop();
            }

            @Override
            public void onSkipToNext() {
                Callback.this.onSkipToNext();
            }

            @Override
            public void onSkipToPrevious() {
                Callback.this.onSkipToPrevious();
            }

            @Override
            public void onFastForward() {
                Callback.this.onFastForward();
            }

            @Override
            public void onRewind() {
                Callback.this.onRewind();
            }

            @Override
            public void onSeekTo(long pos) {
                Callback.this.onSeekTo(pos);
            }

            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                Callback.this.onPlayFromMediaId(mediaId, extras);
            }

            @Override
            public void onPlayFromSearch(String query, Bundle extras) {
                Callback.this.onPlayFromSearch(query, extras);
            }

            @Override
            public void onPlayFromUri(Uri uri, Bundle extras) {
                Callback.this.onPlayFromUri(uri, extras);
            }

            @Override
            public void onPrepareFromMediaId(String mediaId, Bundle extras) {
                Callback.this.onPrepareFromMediaId(mediaId, extras);
            }

            @Override
            public void onPrepareFromSearch(String query, Bundle extras) {
                Callback.this.onPrepareFromSearch(query, extras);
            }

            @Override
            public void onPrepareFromUri(Uri uri, Bundle extras) {
                Callback.this.onPrepareFromUri(uri, extras);
            }

            @Override
            public void onCustomAction(String action, Bundle extras) {
                if (ACTION_SET_REPEAT_MODE.equals(action)) {
                    Callback.this.onSetRepeatMode(extras.getInt("mode"));
                } else if (ACTION_SET_SHUFFLE_MODE.equals(action)) {
                    Callback.this.onSetShuffleMode(extras.getInt("mode"));
                }
            }
        };

        public Callback() {
        }

        public void onPlay() {
        }

        public void onPause() {
        }

        public void onStop() {
        }

        public void onSkipToNext() {
        }

        public void onSkipToPrevious() {
        }

        public void onFastForward() {
        }

        public void onRewind() {
        }

        public void onSeekTo(long pos) {
        }

        public void onSetRepeatMode(int repeatMode) {
        }

        public void onSetShuffleMode(int shuffleMode) {
        }

        public void onPlayFromMediaId(String mediaId, Bundle extras) {
        }

        public void onPlayFromSearch(String query, Bundle extras) {
        }

        public void onPlayFromUri(Uri uri, Bundle extras) {
        }

        public void onPrepareFromMediaId(String mediaId, Bundle extras) {
        }

        public void onPrepareFromSearch(String query, Bundle extras) {
        }

        public void onPrepareFromUri(Uri uri, Bundle extras) {
        }
    }
}
