/*
 * Wraps an OkHttp Response, exposing its status check, a close method and its body, which is
 * wrapped once at construction.
 */
package unnamed;

import okhttp3.Response;

/**
 * The response to a WebCall. Its body must be read or the response closed.
 */
public final class WebResponse {
    public final WebResponseBody body;
    private final Response response;

    WebResponse(Response response) {
        this.response = response;
        // body stays null when OkHttp supplies none, so callers must check it before reading.
        this.body = response.body() == null ? null : new WebResponseBody(response.body());
    }

    /** Whether the status is 2xx. */
    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public void close() {
        response.close();
    }
}
