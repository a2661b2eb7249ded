/*
 * Builds an OkHttp request from the app's Request, with the resolved URL, the method and then
 * every header in list order, and runs it synchronously on the client's OkHttpClient.
 */
package unnamed;

import java.io.IOException;

/**
 * One call of a kind 5 Request on a WebClient.
 */
public final class WebCall {
    private final WebClient client;
    private final Request request;

    /** forWebSocket is false for the app's calls; nothing else is made of it. */
    public WebCall(WebClient client, Request request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
    }

    /**
     * Sends the request and waits for the response, whatever its status. Throws NetworkException
     * when the server cannot be reached.
     */
    public WebResponse execute() throws NetworkException {
        // The body is always null, so OkHttp throws for methods that require a body, such as POST.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(WebClient.resolve(((ParsedUrl) request.url).url))
                .method((String) request.method, null);
        for (Object header : (HeaderList) request.headers) {
            KeyValuePair pair = (KeyValuePair) header;
            // addHeader keeps duplicates, so a name repeated in the list is sent once for each
            // pair.
            builder.addHeader((String) pair.first, (String) pair.second);
        }
        try {
            // Blocks the calling thread until the response headers arrive, so it must not run on
            // Android's main thread.
            return new WebResponse(client.okHttpClient.newCall(builder.build()).execute());
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }
}
