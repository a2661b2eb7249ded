package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class Tu {
    private Tu() {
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
