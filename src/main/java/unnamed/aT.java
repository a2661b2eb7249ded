package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Coroutine context helpers (kotlinx-coroutines). */
public final class aT {
    private aT() {
    }

    /** The two contexts joined, the second's elements winning. */
    public static CoroutineContext x(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
