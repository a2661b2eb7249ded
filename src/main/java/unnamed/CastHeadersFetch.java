/*
 * Turns a settled accounts-client task into a logged-in, stored user and always answers the
 * sender. invoke first rethrows the task's failure, so a failed task takes the same path as a
 * failed exchange. Otherwise it passes the task's headers to exchange, which posts the blob and
 * device id and parses the credentials. Only after login succeeds are the credentials saved, so a
 * failed login stores nothing. Whatever happened, invoke builds exactly one reply and hands it to
 * onAuthenticated.
 */
package unnamed;

import com.spotify.tv.android.bindings.tvbridge.TVBridgeApi;
import com.spotify.tv.android.session.SessionManager;

import java.io.IOException;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The addUser token exchange, launched once the accounts client's task has settled. The task's
 * result holds the request headers the accounts client gives for the exchange. The token blob and
 * device id go to the exchange endpoint, which answers with the user's credentials; the engine is
 * logged in with them and they are stored. Either way, onAuthenticated gets the reply for the
 * sender: {"type":"addUserResponse","status":"OK"}, or status "ERROR" with the error.
 */
public final class CastHeadersFetch implements Function2<Object, Object, Object> {
    /**
     * Content type of the exchange body; OkHttp also sends it as the Content-Type header.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final String tokenBlob;
    public final PendingTask task;
    public final CastClient client;
    public final String deviceId;
    public final SessionManager sessionManager;
    public final TVBridgeApi tvBridge;
    public final Function1 onAuthenticated;

    public CastHeadersFetch(String tokenBlob, PendingTask task, CastClient client, String deviceId,
            SessionManager sessionManager, TVBridgeApi tvBridge, Function1 onAuthenticated, Object completion) {
        this.tokenBlob = tokenBlob;
        this.task = task;
        this.client = client;
        this.deviceId = deviceId;
        this.sessionManager = sessionManager;
        this.tvBridge = tvBridge;
        this.onAuthenticated = onAuthenticated;
    }

    /** Runs the exchange on the scope's thread; it does not suspend. */
    @Override
    public Object invoke(Object scope, Object continuation) {
        // Stays null only when login and saving both succeeded; it picks the reply's status.
        String error = null;
        try {
            // Rethrowing the task's failure sends it through the catch below, so the sender gets
            // an ERROR reply with that failure's message.
            if (task.failure != null) {
                throw task.failure;
            }
            // The result may be null; exchange then sends no extra headers.
            Credentials credentials = exchange((Map) task.result);
            // Login comes before saving, so credentials that the engine refuses are never stored.
            tvBridge.login(credentials.username, credentials.blob);
            sessionManager.saveCredentials(credentials.username, credentials.blob);
            Logger.info("[CastConnect]: user added");
        } catch (Exception e) {
            Logger.warn("[CastConnect]: addUser failed: " + e);
            // String.valueOf turns a missing message into the text "null", so the reply always has
            // an error string.
            error = String.valueOf(e.getMessage());
        }
        try {
            JSONObject reply = new JSONObject().put("type", "addUserResponse").put("status", error == null ? "OK" : "ERROR");
            if (error != null) {
                reply.put("error", error);
            }
            // Reached on both paths, so the callback runs exactly once per invoke.
            onAuthenticated.invoke(reply.toString());
        } catch (JSONException e) {
            // The JSON error is rethrown unchecked because invoke can't declare it.
            throw new IllegalStateException(e);
        }
        // The coroutine's result is Unit; the outcome travels only through onAuthenticated.
        return Unit.INSTANCE;
    }

    /**
     * Posts the exchange and parses {"username","blob"}; any failed call, bad status or missing
     * field is thrown to invoke.
     */
    private Credentials exchange(Map headers) throws IOException, JSONException {
        String body = new JSONObject().put("tokenBlob", tokenBlob).put("deviceId", deviceId).toString();
        // The endpoint URL comes from the client's baseUrl, passed through WebClient.resolve.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(WebClient.resolve((String) client.baseUrl))
                .post(RequestBody.create(body, JSON));
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                // header() replaces an earlier header of the same name, so the last value for a
                // repeated key wins.
                builder.header((String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
            }
        }
        // try-with-resources closes the response, and so frees its connection, on every path.
        try (Response response = HttpClientHolder.client.okHttpClient.newCall(builder.build()).execute()) {
            // A missing body reads as "", which on success makes the JSONObject parse below throw.
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                // Any non-2xx status fails, for example 401 becomes "token exchange answered 401".
                throw new IOException("token exchange answered " + response.code());
            }
            JSONObject json = new JSONObject(text);
            // getString throws JSONException when either field is absent, so partial credentials
            // are never returned.
            return new Credentials(json.getString("username"), json.getString("blob"));
        }
    }
}
