package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.MediaError;

public final class ProxyMessenger extends RemoteProxy implements RemoteMessageService {
    public ProxyMessenger(IBinder binder, String descriptor, int variant) {
        super(binder, descriptor, variant);
    }

    /**
     * The write order of the arguments must match the order in which the remote side reads them.
     */
    @Override
    public final void sendMessage(String str, String str2, MessageCallback callback) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ParcelHelper.writeBinder(data, callback);
        // 1, 2 and 3 are the transaction codes for the three calls.
        sendParcel(data, 1);
    }

    @Override
    public final void sendStringAndLong(long value, String str) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeLong(value);
        sendParcel(data, 2);
    }

    @Override
    public final void sendError(String str, MediaError mediaError) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(str);
        ParcelHelper.writeParcelable(data, mediaError);
        sendParcel(data, 3);
    }
}
