package unnamed;

import java.io.Closeable;
import java.io.IOException;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** Coroutine context pieces (kotlinx-coroutines) and a resource-closing helper. */
public final class Tu {
    private Tu() {
    }

    /** A new supervisor job: a failing child does not cancel the scope. */
    public static CompletableJob b() {
        return SupervisorKt.SupervisorJob(null);
    }

    /**
     * Closes the resource after a block ended, with cause the block's failure or null. A failure
     * to close is added to the cause, or thrown when there is none.
     */
    public static void h(Closeable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            try {
                resource.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
