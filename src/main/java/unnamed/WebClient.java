/*
 * Each WebClient owns its own OkHttpClient, which WebCall uses for every request; resolve is
 * static, so the base setting applies to all clients alike.
 */
package unnamed;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client: OkHttp makes the calls. The web API's addresses in the code start with
 * DEFAULT_BASE_URL; the one setting, the system property BASE_URL_SETTING, gives another base for
 * them (a run points it at a stand-in server) and is read on every call.
 */
public final class WebClient {
    public static final String DEFAULT_BASE_URL = "https://agnostic-api.example/";
    public static final String BASE_URL_SETTING = "selravan.webApiBaseUrl";

    final OkHttpClient okHttpClient = new OkHttpClient();

    /** The address a call goes to: url, with the web API's base swapped for the setting's. */
    static String resolve(String url) {
        String base = System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
        // Rewrites only when url starts with the default base and the setting differs; any other
        // url passes through as given.
        if (url.startsWith(DEFAULT_BASE_URL) && !base.equals(DEFAULT_BASE_URL)) {
            // The missing slash is added: a base B with no trailing slash and the url
            // DEFAULT_BASE_URL + v1/me give B/v1/me.
            return (base.endsWith("/") ? base : base + "/") + url.substring(DEFAULT_BASE_URL.length());
        }
        return url;
    }
}
