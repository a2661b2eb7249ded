/*
 * A single-method target for a session owner's messages, each sent with a callback; the call may
 * throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Where the media session owner's cast messages go.
 */
public interface RemoteMessageSink {
    void deliverMessage(String senderId, String message, MessageCallback callback) throws RemoteException;
}
