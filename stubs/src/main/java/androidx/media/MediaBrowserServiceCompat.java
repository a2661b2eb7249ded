// Stand-in for androidx.media's MediaBrowserServiceCompat (outside code that can't be had): a
// Service that hands browsing on to a framework android.service.media.MediaBrowserService living
// on the same context. Media browsers bind to onBind's binder; roots and children come from the
// subclass as unnamed.RootInfo and unnamed.ChildrenResult; setSessionToken(token) sets the
// session token.
package androidx.media;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IBinder;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

import unnamed.ChildrenResult;
import unnamed.RootInfo;

public abstract class MediaBrowserServiceCompat extends Service {
    private final FrameworkService framework = new FrameworkService();

    public abstract RootInfo onGetRoot(String clientPackageName, int clientUid, Bundle rootHints);

    public abstract void onLoadChildren(String parentId, ChildrenResult result);

    @Override
    public void onCreate() {
        super.onCreate();
        framework.attach(this);
        framework.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return framework.onBind(intent);
    }

    /** Sets the session token that connected browsers get. */
    public void setSessionToken(MediaSessionCompat.Token token) {
        // A null token fails here with a NullPointerException, where the library throws
        // IllegalArgumentException for it.
        framework.setSessionToken((MediaSession.Token) token.getToken());
    }

    private final class FrameworkService extends MediaBrowserService {
        void attach(Context base) {
            attachBaseContext(base);
        }

        @Override
        public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
            RootInfo root = MediaBrowserServiceCompat.this.onGetRoot(clientPackageName, clientUid, rootHints);
            return root == null ? null : new BrowserRoot(root.rootId, root.extras);
        }

        @Override
        public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
            MediaBrowserServiceCompat.this.onLoadChildren(parentId, new ChildrenResult(result));
        }
    }
}
