/*
 * Routes one incoming message to one of three receivers chosen at construction. Kind 0 parses JSON
 * messages itself: it replies to getInfo requests and starts an account lookup for addUser. Kind 1
 * forwards to a media session owner's sink, and every other kind forwards to a remote message
 * service. The forwarding branches log a RemoteException and carry on, while checked exceptions
 * elsewhere escape unchecked.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.spotify.tv.android.bindings.tvbridge.TVBridgeApi;
import com.spotify.tv.android.session.SessionManager;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageForwarder {
    /**
     * Picks the branch in onMessage and the type that target is cast to. A mismatched pair fails
     * with ClassCastException on the first message.
     */
    public final int kind;
    public final Object target;

    public MessageForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind picks how target is cast: 0 is a Request (kind 4), 1 a SessionOwnerHolder, anything
     * else an OperationHolder. Checked exceptions from any branch are rethrown unchecked by the
     * outer catch.
     */
    public final void onMessage(String namespace, String senderId, String message, MessageCallback callback) {
        try {
            switch (this.kind) {
                case 0:
                    Request handler = (Request) this.target;
                    Preconditions.checkNotNullParameter(namespace, "namespace");
                    Preconditions.checkNotNullParameter(message, "message");
                    JSONObject json = null;
                    // Messages without a sender are refused: they are logged, answered with status
                    // 2 and not parsed, since replies go back to senderId.
                    if (senderId == null) {
                        Logger.log("[CastConnect]: message not accepted (senderId = " + senderId + ", message = " + message + ")");
                        Preconditions.reportStatus(callback, 2);
                        return;
                    }
                    // Malformed JSON gets the same log and status 2. The JSONException is handled
                    // here rather than by the outer catch.
                    try {
                        json = new JSONObject(message);
                    } catch (JSONException e) {
                        Logger.log("[CastConnect]: message not accepted (senderId = " + senderId + ", message = " + message + ")");
                        Preconditions.reportStatus(callback, 2);
                        return;
                    }
                    // The org.json get method throws JSONException when there is no type key, and
                    // that exception reaches the outer catch.
                    Object type = json.get("type");
                    if (Preconditions.areEqual(type, "getInfo")) {
                        // The reply built from the message is sent back to the same sender on the
                        // fixed namespace below, then status 2 is reported.
                        String infoResponse = handler.sendInfoMessage(message);
                        CastReceiver receiver = (CastReceiver) handler.body;
                        receiver.sendMessage("urn:x-cast:com.spotify.chromecast.secure.v1", senderId, infoResponse);
                        Preconditions.reportStatus(callback, 2);
                        return;
                    }

                    if (Preconditions.areEqual(type, "addUser")) {
                        String tokenBlob;

                        // Decodes the whole message as an AddUserMessage and keeps only
                        // credentials.tokenBlob.
                        JsonFormat jsonFormat = JsonFactory.create(new JsonConfig(0));
                        ClassRef kClass = ClassRefs.of(AddUserMessage.class);
                        tokenBlob = ((AddUserMessage) jsonFormat.decode(
                                SerializerLookup.serializer(jsonFormat.module, kClass), message)).credentials.tokenBlob;
                        // ReplyCallback is built with the handler and sender and is handed to
                        // AuthCallback below.
                        ReplyCallback replyCallback = new ReplyCallback(1, handler, senderId);

                        CastClient castClient = (CastClient) handler.tags;
                        castClient.getClass();
                        Preconditions.checkNotNullParameter(tokenBlob, "tokenBlob");

                        // The device id, bridge and session manager come from the handler's fields
                        // and are checked non-null before any request is made.
                        String deviceId = (String) handler.url;
                        Preconditions.checkNotNullParameter(deviceId, "deviceId");

                        TVBridgeApi tvBridge = (TVBridgeApi) handler.method;
                        Preconditions.checkNotNullParameter(tvBridge, "tvBridge");

                        SessionManager sessionManager = (SessionManager) handler.headers;
                        Preconditions.checkNotNullParameter(sessionManager, "sessionManager");

                        String baseUrl = (String) castClient.baseUrl;

                        // A malformed baseUrl throws MalformedURLException here, before any
                        // account work starts.
                        URL authUrl = new URL(baseUrl);

                        ((ClientConfig) castClient.config).getClass();

                        AccountsClient accountsClient = CastReceiver.instance.accountsClient;
                        PendingTask result;
                        // With no accounts client, the result is a failed task carrying
                        // CLIENT_UNAVAILABLE. Otherwise the operation is dispatched on the
                        // client's bridge and the result is its TaskSource's task. Either way,
                        // AuthCallback gets a task to listen to.
                        if (accountsClient == null) {
                            result = CommonUtils.failedTask(new ApiFailure(StatusCodes.CLIENT_UNAVAILABLE));
                        } else {
                            AccountsClientImpl implClient = (AccountsClientImpl) accountsClient;
                            TaskSource taskSource = new TaskSource();
                            OperationHolder operation = new OperationHolder(implClient, taskSource, authUrl);
                            implClient.bridge.dispatchClientOperation(operation);
                            result = taskSource.task;
                        }

                        // AuthCallback receives everything gathered above, and onMessage returns
                        // without waiting for the task.
                        result.addListener(new AuthCallback(castClient, tokenBlob, deviceId, sessionManager, tvBridge, replyCallback));
                    }
                        // Reached after addUser and for any type other than getInfo, so each
                        // parsed message reports status 2.
                        Preconditions.reportStatus(callback, 2);
                        return;

                case 1:
                    SessionOwnerHolder holder = (SessionOwnerHolder) this.target;
                    MediaSessionOwner owner = holder.owner;
                    // A missing owner raises NullPointerException through throw null, and the
                    // outer catch rethrows it.
                    if (owner == null) {
                        throw null;
                    }
                    try {
                        RemoteMessageSink sink = owner.sink;
                        // With no sink, the message is dropped without logging.
                        if (sink != null) {
                            sink.deliverMessage(senderId, message, callback);
                        }
                    } catch (RemoteException e) {
                        // A failed forward is only logged under the owner's tag; the exception
                        // does not reach the caller.
                        String errorMessage = "Failed to forward message to RMCCImpl: ".concat(String.valueOf(e.getMessage()));
                        MessageFormatter messageFormatter = MediaSessionOwner.LOG;
                        Log.e(messageFormatter.tag, messageFormatter.format(errorMessage));
                    }
                    return;

                default:
                    RemoteMessageService impl = ((MessageReceiverBridge) ((OperationHolder) this.target).owner).impl;

                    // If there is no bound service, the message is ignored.
                    if (impl == null) {
                        return;
                    }
                    try {
                        impl.sendMessage(senderId, message, callback);
                    } catch (RemoteException e) {
                        String errorMessage = "Failed to forward message to impl:  ".concat(String.valueOf(e.getMessage()));
                        MessageFormatter messageFormatter = MessageReceiverBridge.LOG;
                        Log.e(messageFormatter.tag, messageFormatter.format(errorMessage));
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (JSON parsing, URL creation) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
