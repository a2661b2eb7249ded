/*
 * One class with two constructors: the four-argument one fills the kind-1 fields, and the
 * one-argument one builds the kind-2 client. Either way, the other group stays null.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Holder whose fields mean different things depending on kind.
 * Kind 1: a request to start the activity: its start source, what to play and the query.
 * Kind 2: the cast token-exchange client: scope runs its exchanges off the main thread, baseUrl is
 * the exchange endpoint under the web API's base (the web setting moves it, see WebClient) and
 * config its settings.
 */
public final class CastClient {
    public final int kind;
    public InputId inputId;
    public PlaybackRequest request;
    public VoiceQuery voiceQuery;
    public Object scope;
    public Object baseUrl;
    public Object config;

    public CastClient(InputId inputId, PlaybackRequest request, VoiceQuery voiceQuery, int kind) {
        this.kind = kind;
        this.inputId = inputId;
        this.request = request;
        this.voiceQuery = voiceQuery;
    }

    public CastClient(int kind) {
        this.kind = kind;
        // SupervisorJob keeps one failed exchange from cancelling the scope's other coroutines,
        // and Dispatchers.IO runs them on the IO pool.
        this.scope = new ContextScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        // Joined as plain text, so any slash before cast/token-exchange must already end
        // DEFAULT_BASE_URL.
        this.baseUrl = WebClient.DEFAULT_BASE_URL + "cast/token-exchange";
        this.config = new ClientConfig();
    }

    @Override
    public String toString() {
        // Only the kind-1 fields are printed, so a kind-2 client shows three nulls.
        return "CastClient(inputId=" + inputId + ", request=" + request + ", voiceQuery=" + voiceQuery + ")";
    }
}
