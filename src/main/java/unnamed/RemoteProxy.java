/*
 * A base for client-side binder proxies. A subclass gets a parcel from obtainData and writes its
 * arguments after the interface token. It then passes that parcel to sendParcel with the method
 * code, and from then on sendParcel owns the parcel and recycles it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the remote side of a binder interface: calls are written after the interface token and
 * sent with the given transact flags (IBinder.FLAG_ONEWAY sends without waiting for a reply).
 */
public abstract class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;
    private final int flags;

    public RemoteProxy(IBinder binder, String descriptor, int flags) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.flags = flags;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The token must come first so that the receiving stub can check the descriptor before it
        // reads any argument.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the call and rethrows an exception the other side wrote into its reply.
     */
    public final void sendParcel(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, flags);
            // Under FLAG_ONEWAY the reply stays empty, and readException then finds nothing to
            // throw.
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws, so the
            // caller must not touch data after this call.
            data.recycle();
            reply.recycle();
        }
    }
}
