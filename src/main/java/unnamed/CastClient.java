package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Holder whose fields mean different things depending on kind. Kind 2 is the cast token-exchange
 * client: scope runs its exchanges off the main thread, baseUrl is the exchange endpoint under the
 * web API's base (the web setting moves it, see WebClient) and config its settings.
 */
public final class CastClient {
    public final int kind;
    public Object scope;
    public Object baseUrl;
    public Object config;

    public CastClient(int kind) {
        this.kind = kind;
        this.scope = new kb(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        this.baseUrl = WebClient.DEFAULT_BASE_URL + "cast/token-exchange";
        this.config = new ClientConfig();
    }
}
