/*
 * Supplies the suspending entry point run, which ignores its three arguments and its continuation
 * and returns Unit.INSTANCE straight away.
 */
package unnamed;

import kotlin.Unit;

/**
 * The suspending call SuspendCallsContinuation re-enters. It has no suspension point, so it
 * completes at once with the unit result.
 */
public final class SuspendCalls {
    private SuspendCalls() {
    }

    public static Object run(Object first, Object second, Object third, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
