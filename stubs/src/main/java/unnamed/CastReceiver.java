// Stand-in for the cast receiver host (a host program that can't be had): the one receiver
// context. A sender's message on a namespace is handed by onMessageReceived to the handler
// registered for it in namespaceHandlers; what the app sends back (sendMessage) reaches the
// sender, the listener in sender. accountsClient is the sign-in client, null when there is none;
// mediaChannel is the media channel (ReceiverMediaChannel), which opens the media namespace.
package unnamed;

import android.media.session.MediaSession;
import android.os.RemoteException;

import java.util.HashMap;

public final class CastReceiver {
    public static final CastReceiver instance = new CastReceiver();
    public static final MessageFormatter LOG = new MessageFormatter("CastReceiver");

    public final HashMap namespaceHandlers = new HashMap();
    public AccountsClient accountsClient;
    public MediaChannel mediaChannel = new ReceiverMediaChannel(this);
    public Sender sender;

    /** A sender on the other side of the receiver. */
    public interface Sender {
        void onMessage(String namespace, String senderId, String message);
    }

    /** The receiver's media channel, which takes the app's media session token. */
    public interface MediaChannel {
        void setSessionToken(MediaSession.Token token) throws RemoteException;
    }

    /** Hands a sender's message to the namespace's handler; without one it is dropped. */
    public void onMessageReceived(String namespace, String senderId, String message, MessageCallback callback) {
        MessageForwarder handler = (MessageForwarder) namespaceHandlers.get(namespace);
        if (handler != null) {
            handler.onMessage(namespace, senderId, message, callback);
        }
    }

    public void sendMessage(String namespace, String senderId, String message) {
        Sender to = sender;
        if (to != null) {
            to.onMessage(namespace, senderId, message);
        }
    }
}
