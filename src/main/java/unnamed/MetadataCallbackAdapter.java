/*
 * Routes a bridge reply to the router according to kind. Only kind 1 is handled, and any other
 * kind drops the reply silently.
 */
package unnamed;

import com.spotify.tv.android.bindings.tvbridge.TVBridgeCallbacksRouter;

/** Hands a metadata reply to the router; kind 1 is the router's metadata update. */
public final class MetadataCallbackAdapter implements MetadataCallback {
    private final int kind;
    private final TVBridgeCallbacksRouter router;

    public MetadataCallbackAdapter(int kind, TVBridgeCallbacksRouter router) {
        this.kind = kind;
        this.router = router;
    }

    @Override
    public void onResult(String json, int error, String errorMessage) {
        if (kind == 1) {
            // The static router method receives the router and all three reply values unchanged.
            TVBridgeCallbacksRouter.runMetadataUpdate(router, json, error, errorMessage);
        }
    }
}
