/*
 * Wraps an OkHttp ResponseBody and turns a read failure into the app's NetworkException.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * A response's body, read once.
 */
public final class WebResponseBody {
    private final ResponseBody body;

    WebResponseBody(ResponseBody body) {
        this.body = body;
    }

    /** The whole body as text; NetworkException when the connection fails while reading. */
    public String string() throws NetworkException {
        try {
            // OkHttp's string() reads the whole body and closes it, so a second call fails.
            return body.string();
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }
}
