/*
 * Client-side proxy that packs each call's arguments into a parcel and sends it to a remote
 * message service as binder transaction 1, 2 or 3.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.MediaError;

public final class ProxyMessenger extends RemoteProxy implements RemoteMessageService {
    public ProxyMessenger(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }

    @Override
    public final void sendMessage(String senderId, String message, MessageCallback callback) throws RemoteException {
        Parcel data = obtainData();
        // Writes senderId, then message, then the callback's binder; the receiving side must read
        // them in this order.
        data.writeString(senderId);
        data.writeString(message);
        ParcelHelper.writeBinder(data, callback);
        sendParcel(data, 1);
    }

    @Override
    public final void sendStringAndLong(long value, String senderId) throws RemoteException {
        Parcel data = obtainData();
        // senderId is written before value, even though the parameter list puts value first.
        data.writeString(senderId);
        data.writeLong(value);
        sendParcel(data, 2);
    }

    @Override
    public final void sendError(String senderId, MediaError error) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(senderId);
        ParcelHelper.writeParcelable(data, error);
        sendParcel(data, 3);
    }
}
