/*
 * Turns the completion of a pending task into a coroutine launch. The constructor only stores the
 * owner, token blob, device id, session manager, bridge and authenticated callback. When the task
 * finishes, onComplete builds a CastHeadersFetch from those values plus the completed task, and
 * launches it on the owner's scope.
 */
package unnamed;

import com.spotify.tv.android.bindings.tvbridge.TVBridgeApi;
import com.spotify.tv.android.session.SessionManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.internal.ContextScope;

public final class AuthCallback implements PendingTask.Listener {
    public final CastClient owner;
    public final SessionManager sessionManager;
    public final String tokenBlob;
    public final String deviceId;
    public final TVBridgeApi tvBridge;
    public final Function1 onAuthenticated;

    public AuthCallback(CastClient owner, String tokenBlob, String deviceId, SessionManager sessionManager,
            TVBridgeApi tvBridge, AuthenticatedCallback onAuthenticated) {
        this.owner = owner;
        this.tokenBlob = tokenBlob;
        this.deviceId = deviceId;
        this.sessionManager = sessionManager;
        this.tvBridge = tvBridge;
        this.onAuthenticated = onAuthenticated;
    }

    @Override
    public final void onComplete(PendingTask completedTask) {
        CastHeadersFetch fetch = new CastHeadersFetch(this.tokenBlob, completedTask, this.owner,
                this.deviceId, this.sessionManager, this.tvBridge, this.onAuthenticated, null);
        // The fetch runs as a coroutine in the owner's scope with no extra context. It is launched
        // here, not awaited.
        BuildersKt.launch((ContextScope) this.owner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, fetch);
    }
}
