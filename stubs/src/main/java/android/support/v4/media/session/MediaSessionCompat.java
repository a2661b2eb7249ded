// Stand-in for the support library's MediaSessionCompat (outside code that can't be had): wraps a
// framework android.media.session.MediaSession and hands its transport callbacks on to a
// Callback. Repeat and shuffle, which the framework session lacks, are kept here and reach the
// callback as the custom actions ACTION_SET_REPEAT_MODE / ACTION_SET_SHUFFLE_MODE (extras
// ARGUMENT_REPEAT_MODE / ARGUMENT_SHUFFLE_MODE).
// As the support library does, the session keeps what it last published for its controllers,
// and tells the controllers' callbacks of each new playback state. fromToken finds the session in
// this process that a framework token belongs to.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaSessionCompat {
    public static final String ACTION_SET_REPEAT_MODE = "android.support.v4.media.session.action.SET_REPEAT_MODE";
    public static final String ACTION_SET_SHUFFLE_MODE = "android.support.v4.media.session.action.SET_SHUFFLE_MODE";

    private static final Map<Object, MediaSessionCompat> SESSIONS = new HashMap<>();

    public final MediaSession session;
    private final Context context;
    private final Token token;
    final List<MediaControllerCompat.Callback> controllerCallbacks = new CopyOnWriteArrayList<>();
    int repeatMode;
    int shuffleMode;
    MediaMetadataCompat metadata;
    PlaybackStateCompat playbackState;
    Callback callback;

    public MediaSessionCompat(Context context, String tag, ComponentName mediaButtonReceiver,
                              PendingIntent mediaButtonIntent) {
        this.context = context;
        session = new MediaSession(context, tag);
        if (mediaButtonReceiver != null) {
            session.setMediaButtonBroadcastReceiver(mediaButtonReceiver);
        }
        token = new Token(session.getSessionToken(), this);
        synchronized (SESSIONS) {
            SESSIONS.put(session.getSessionToken(), this);
        }
    }

    /** The session in this process that the framework token belongs to, or null. */
    public static MediaSessionCompat fromToken(Object token) {
        synchronized (SESSIONS) {
            return SESSIONS.get(token);
        }
    }

    public MediaControllerCompat getController() {
        return new MediaControllerCompat(context, token);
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
        this.metadata = metadata;
        session.setMetadata(metadata != null ? metadata.metadata : null);
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        this.playbackState = state;
        session.setPlaybackState(state != null ? state.playbackState : null);
        for (MediaControllerCompat.Callback callback : controllerCallbacks) {
            callback.onPlaybackStateChanged(state);
        }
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
        if (callback != null) {
            callback.session = this;
        }
        session.setCallback(callback != null ? callback.framework : null);
    }

    public Token getSessionToken() {
        return token;
    }

    public void release() {
        synchronized (SESSIONS) {
            SESSIONS.remove(session.getSessionToken());
        }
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
        MediaSessionCompat session;
        final MediaSession.Callback framework = new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                return Callback.this.onMediaButtonEvent(mediaButtonIntent);
            }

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
                    Callback.this.onSetRepeatMode(extras.getInt("android.support.v4.media.session.action.ARGUMENT_REPEAT_MODE"));
                } else if (ACTION_SET_SHUFFLE_MODE.equals(action)) {
                    Callback.this.onSetShuffleMode(extras.getInt("android.support.v4.media.session.action.ARGUMENT_SHUFFLE_MODE"));
                }
            }
        };

        public Callback() {
        }

        /** A media key pressed: the transport call it stands for; play/pause by the state. */
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    onPlay();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    onPause();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    PlaybackStateCompat state = session != null ? session.playbackState : null;
                    if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                        onPause();
                    } else {
                        onPlay();
                    }
                    return true;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    onSkipToNext();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    onSkipToPrevious();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    onStop();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    onFastForward();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    onRewind();
                    return true;
                default:
                    return false;
            }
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
