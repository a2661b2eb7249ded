package unnamed;

/**
 * The one HTTP client the app's web calls share.
 */
public final class HttpClientHolder {
    public static final WebClient client = new WebClient();

    private HttpClientHolder() {
    }
}
