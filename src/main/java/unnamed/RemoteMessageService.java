/*
 * A binder interface for forwarding cast traffic to another process; every call may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.MediaError;

/**
 * The service cast messages are forwarded to: a message from a sender, a sender's id with a
 * number, or a sender's id with a media error.
 */
public interface RemoteMessageService extends IInterface {
    void sendMessage(String senderId, String message, MessageCallback callback) throws RemoteException;

    /**
     * The long comes first and the sender's id second.
     */
    void sendStringAndLong(long value, String senderId) throws RemoteException;

    void sendError(String senderId, MediaError error) throws RemoteException;
}
