/*
 * Coroutine context key that pairs a base key with a callback. Wrapping a WrappedKey stores that
 * key's base instead, so wrapping WrappedKey(k, a) with b still keeps baseKey k.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class WrappedKey implements CoroutineContext.Key {
    public final CoroutineContext.Key baseKey;
    public final ProgressCallback scope;

    public WrappedKey(CoroutineContext.Key baseKey, ProgressCallback callback) {
        Preconditions.checkNotNullParameter(baseKey, "baseKey");
        this.scope = callback;
        this.baseKey = baseKey instanceof WrappedKey ? ((WrappedKey) baseKey).baseKey : baseKey;
    }
}
