/*
 * Hands the session's token to ContinuationWorker through a static volatile field, then enqueues
 * that worker as unique work named PUBLISH_CONTINUATION. The worker reads the field when it runs,
 * not when the work was queued. Login and each token refresh therefore publish, and logout
 * publishes an empty row.
 */
package com.spotify.tv.android.continuewatching;

import android.content.Context;

import com.spotify.tv.android.bindings.tvbridge.TVBridgeListener;
import com.spotify.tv.android.model.manager.AbstractManager;

import unnamed.AccessToken;
import unnamed.AppUtils;
import unnamed.Logger;

/**
 * Keeps the TV's watch-next row in step with the session: each new access token queues the
 * publish work, which puts the user's in-progress items there; logout queues it with no token,
 * which clears them.
 */
public final class ContinuationManager extends AbstractManager implements TVBridgeListener {
    /** The token the publish work calls the web API with; null while logged out. */
    public static volatile AccessToken accessToken;

    public ContinuationManager(Context context) {
        super(context);
    }

    @Override
    public void onAccessToken(AccessToken accessToken) {
        super.onAccessToken(accessToken);
        // Written before publish so the queued work reads the new token. The field is static
        // because the worker holds no reference to this manager.
        ContinuationManager.accessToken = accessToken;
        publish();
    }

    @Override
    public void onLoggedOut() {
        super.onLoggedOut();
        accessToken = null;
        publish();
    }

    /**
     * Bridge creation needs no action here.
     */
    @Override
    public void onTVBridgeCreated() {
    }

    private void publish() {
        Logger.info("[ContinueWatching][Publisher] Queue OneTime update");
        AppUtils.enqueueUniqueWork(appContext, "PUBLISH_CONTINUATION", AppUtils.PUBLISH_WORK);
    }
}
