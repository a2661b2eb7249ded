/*
 * Wraps an IOException as its cause and reuses its message; a null cause fails at once with
 * NullPointerException.
 */
package unnamed;

import java.io.IOException;

/**
 * A web call that could not be made or whose body could not be read.
 */
public final class NetworkException extends IOException {
    public NetworkException(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
