/*
 * Captures one event's JSON text, its namespace and the router, so the event can run later on
 * whichever thread executes this. run hands all three to the static
 * TVBridgeCallbacksRouter.runEvent.
 */
package unnamed;

import com.spotify.tv.android.bindings.tvbridge.TVBridgeCallbacksRouter;

/** One engine event, run on the router's callbacks thread. */
public final class CallbackTask implements Runnable {
    private final String json;
    private final String namespace;
    private final TVBridgeCallbacksRouter router;

    public CallbackTask(String json, String namespace, TVBridgeCallbacksRouter router) {
        this.json = json;
        this.namespace = namespace;
        this.router = router;
    }

    @Override
    public void run() {
        TVBridgeCallbacksRouter.runEvent(json, namespace, router);
    }
}
