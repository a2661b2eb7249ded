/*
 * Callback run with the provider once the deferred component is ready.
 */
package unnamed;

/**
 * Told when a deferred component becomes available.
 */
public interface DeferredHandler {
    void onInit(ComponentProvider provider);
}
