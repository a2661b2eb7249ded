package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import com.selravan.standin.WebApiStandIn;
import com.spotify.tv.android.service.SpotifyTVService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A sender's messages on the secure namespace, delivered by the stand-in receiver to the handler
 * SpotifyTVService registers, and on the media namespace, to the receiver's media channel that
 * the service's media session is handed to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "television")
public class CastConnectTest {
    private static final String NS = "urn:x-cast:com.spotify.chromecast.secure.v1";

    private final Application app = RuntimeEnvironment.getApplication();
    private final LinkedBlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private final List<Integer> statuses = new ArrayList<>();
    private final MessageCallback callback = new MessageCallback() {
        @Override
        public void onResult(int status) {
            statuses.add(status);
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };
    private WebApiStandIn server;
    private SpotifyTVService service;

    @Before
    public void setUp() throws Exception {
        server = WebApiStandIn.start(0);
        System.setProperty(WebClient.BASE_URL_SETTING, server.baseUrl());
        Settings.Secure.putString(app.getContentResolver(), "android_id", "device-1");
        CastReceiver.instance.sender = (namespace, senderId, message) -> replies.add(senderId + " " + namespace + " " + message);
        service = Robolectric.buildService(SpotifyTVService.class,
                new Intent("com.spotify.tv.android.service.action.client.ACTION_PERFORM_INIT")).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(WebClient.BASE_URL_SETTING);
        CastReceiver.instance.accountsClient = null;
        CastReceiver.instance.sender = null;
    }

    private void send(String senderId, String message) {
        CastReceiver.instance.onMessageReceived(NS, senderId, message, callback);
    }

    private JSONObject reply(String senderId) throws Exception {
        return reply(senderId, NS);
    }

    private JSONObject reply(String senderId, String namespace) throws Exception {
        String reply = replies.poll(20, TimeUnit.SECONDS);
        String prefix = senderId + " " + namespace + " ";
        assertTrue(String.valueOf(reply), reply != null && reply.startsWith(prefix));
        return new JSONObject(reply.substring(prefix.length()));
    }

    @Test
    public void getInfoIsAnsweredOnceWithTheDeviceInfo() throws Exception {
        send("phone", "{\"type\":\"getInfo\",\"command\":{\"groupFlag\":true,\"spaceTag\":\"s1\",\"labelTag\":\"l1\",\"control\":\"c1\"}}");
        JSONObject payload = reply("phone").getJSONObject("payload");
        // SHA-1 of "device-1" in hex.
        assertEquals("ef9a3303c459399446370c0bd5a326de2d934668", payload.getString("deviceID"));
        assertEquals("GROUP", payload.getString("deviceControl"));
        assertEquals(true, payload.get("groupFlag"));
        assertEquals("s1", payload.getString("spaceTag"));
        assertEquals("l1", payload.getString("labelTag"));
        assertEquals("c1", payload.getString("control"));
        assertNull(replies.poll(200, TimeUnit.MILLISECONDS));

        send("phone", "{\"type\":\"getInfo\",\"command\":{\"groupFlag\":\"1\",\"control\":\"c1\"}}");
        assertEquals("GROUP", reply("phone").getJSONObject("payload").getString("deviceControl"));
        send("phone", "{\"type\":\"getInfo\",\"command\":{\"groupFlag\":false,\"control\":\"c1\"}}");
        assertEquals("NONE", reply("phone").getJSONObject("payload").getString("deviceControl"));
        assertEquals(List.of(2, 2, 2), statuses);
    }

    @Test
    public void addUserLogsInStoresAndAnswers() throws Exception {
        AccountsClientImpl accounts = new AccountsClientImpl();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer stand-in-access-token");
        accounts.result = headers;
        CastReceiver.instance.accountsClient = accounts;

        send("phone", "{\"type\":\"addUser\",\"credentials\":{\"tokenBlob\":\"stand-in-token-blob\"}}");
        assertEquals(List.of(2), statuses);
        JSONObject reply = reply("phone");
        assertEquals(reply.toString(), "OK", reply.getString("status"));
        Credentials stored = service.sessionManager.loadCredentials();
        assertEquals("stand-in-user", stored.username);
        assertEquals("stand-in-remember-me-blob", stored.blob);
        // The engine tells of the login on the bridge's callback thread.
        for (int i = 0; i < 500 && !service.sessionManager.loggedIn; i++) {
            Thread.sleep(10);
        }
        assertTrue(service.sessionManager.loggedIn);
    }

    @Test
    public void addUserFailuresAreToldToTheSender() throws Exception {
        // No accounts client: the exchange fails at once.
        send("phone", "{\"type\":\"addUser\",\"credentials\":{\"tokenBlob\":\"stand-in-token-blob\"}}");
        assertEquals("ERROR", reply("phone").getString("status"));

        // A blob the exchange does not know.
        CastReceiver.instance.accountsClient = new AccountsClientImpl();
        send("tablet", "{\"type\":\"addUser\",\"credentials\":{\"tokenBlob\":\"unknown\"}}");
        assertEquals("ERROR", reply("tablet").getString("status"));
        assertNull(service.sessionManager.loadCredentials());
    }

    @Test
    public void messagesWithoutSenderOrJsonOrKnownTypeGetNoReply() throws Exception {
        send(null, "{\"type\":\"getInfo\",\"command\":{\"groupFlag\":true}}");
        send("phone", "{\"type\":\"getInfo\"");
        send("phone", "{\"type\":\"removeUser\"}");
        assertEquals(List.of(2, 2, 2), statuses);
        assertNull(replies.poll(500, TimeUnit.MILLISECONDS));
    }

    /** The status in the media channel's answer to the request. */
    private JSONObject mediaStatus(String message, long requestId) throws Exception {
        CastReceiver.instance.onMessageReceived(ReceiverMediaChannel.NAMESPACE, "phone", message, callback);
        JSONObject reply = reply("phone", ReceiverMediaChannel.NAMESPACE);
        assertEquals(reply.toString(), "MEDIA_STATUS", reply.getString("type"));
        assertEquals(requestId, reply.getLong("requestId"));
        return reply.getJSONArray("status").getJSONObject(0);
    }

    @Test
    public void aSendersMediaCommandsAreCarriedOutAndAnsweredWithTheNewStatus() throws Exception {
        service.tvBridge.login("alice", "c2VjcmV0");
        service.tvBridge.playUri("spotify:album:abc", 0, null, null, null, false, 0);
        // The engine reports the playback on the bridge's callback thread.
        for (int i = 0; i < 500 && !"PLAYING".equals(mediaStatus("{\"type\":\"GET_STATUS\"}", 0).optString("playerState")); i++) {
            Thread.sleep(10);
        }
        assertEquals("PAUSED", mediaStatus("{\"type\":\"PAUSE\",\"requestId\":2}", 2).getString("playerState"));
        assertFalse(service.playerStateManager.playerState.isPlaying);
        assertEquals("PLAYING", mediaStatus("{\"type\":\"PLAY\",\"requestId\":3}", 3).getString("playerState"));
        assertTrue(service.playerStateManager.playerState.isPlaying);
        JSONObject seeked = mediaStatus("{\"type\":\"SEEK\",\"requestId\":4,\"currentTime\":42.5}", 4);
        assertEquals(42.5, seeked.getDouble("currentTime"), 0.001);
        assertEquals("PLAYING", seeked.getString("playerState"));
    }

    @Test
    public void statusWithNothingLoadedAndMalformedOrQueueRequestsAreAnsweredAsTheChannelGives() throws Exception {
        JSONObject status = mediaStatus("{\"type\":\"GET_STATUS\",\"requestId\":7}", 7);
        assertFalse(status.toString(), status.has("media"));

        String media = ReceiverMediaChannel.NAMESPACE;
        CastReceiver.instance.onMessageReceived(media, "phone", "{\"type\":\"QUEUE_REMOVE\",\"requestId\":8,\"itemIds\":[]}", callback);
        JSONObject invalid = reply("phone", media);
        assertEquals("INVALID_REQUEST", invalid.getString("type"));
        assertEquals(8, invalid.getLong("requestId"));
        CastReceiver.instance.onMessageReceived(media, "phone", "{\"type\":\"QUEUE_LOAD\",\"requestId\":9}", callback);
        JSONObject unsupported = reply("phone", media);
        assertEquals("NOT_SUPPORTED", unsupported.getString("reason"));
        assertEquals(9, unsupported.getLong("requestId"));
        assertEquals(List.of(2, 2, 2), statuses);
    }
}
