/*
 * Binder glue for RequestResultListener. asInterface returns the in-process object when the binder
 * has one registered under DESCRIPTOR. Otherwise it wraps the binder in a Proxy, which marshals
 * onResult into a one-way transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.MediaError;

/**
 * Turns a binder into a RequestResultListener: the local one when the binder is in this process,
 * else a proxy that sends the outcome as call 1 (request id, then the error).
 */
public final class RequestResultListenerStub {
    /**
     * queryLocalInterface looks up the local object under this string, and the proxy is built with
     * the same string.
     */
    private static final String DESCRIPTOR = "unnamed.RequestResultListener";

    private RequestResultListenerStub() {
    }

    public static RequestResultListener asInterface(IBinder binder) {
        if (binder == null) {
            // A null binder gives a null listener rather than a proxy.
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof RequestResultListener) {
            return (RequestResultListener) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends RemoteProxy implements RequestResultListener {
        Proxy(IBinder binder) {
            // FLAG_ONEWAY makes the transaction return without waiting for the other process, so
            // onResult does not block and gets no reply.
            super(binder, DESCRIPTOR, IBinder.FLAG_ONEWAY);
        }

        @Override
        public void onResult(long requestId, MediaError error) throws RemoteException {
            Parcel data = obtainData();
            data.writeLong(requestId);
            // The error is written after the id, so the receiving side must read the two in that
            // order.
            ParcelHelper.writeParcelable(data, error);
            // 1 is the transaction code that this call is sent under.
            sendParcel(data, 1);
        }
    }
}
