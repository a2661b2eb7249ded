/*
 * Closes a resource in a way that never hides the block's own failure.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** A resource-closing helper. */
public final class Closeables {
    private Closeables() {
    }

    /**
     * Closes the resource after a block ended, with cause the block's failure or null. A failure
     * to close is added to the cause, or thrown when there is none.
     */
    public static void closeFinally(Closeable resource, Throwable cause) {
        // A null resource means nothing was opened, so there is nothing to close.
        if (resource == null) {
            return;
        }
        if (cause == null) {
            try {
                resource.close();
            } catch (IOException e) {
                // With no block failure, a close IOException is rethrown unchecked; other close
                // failures propagate as they are.
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            // The close failure rides along as suppressed, so the block's failure stays the one
            // thrown. This path catches every Throwable.
            cause.addSuppressed(closeFailure);
        }
    }
}
