/*
 * Base for binder services: system codes go to Binder itself, and every other call must carry this
 * interface's token before it reaches the three-argument onTransact.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the local side of a binder interface: it checks the interface token of each incoming
 * call and hands the call to onTransact(code, data, reply).
 */
public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        // After attachInterface, queryLocalInterface with this descriptor returns this object, so
        // callers in the same process skip parceling.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            // Codes above LAST_CALL_TRANSACTION are the system ones, such as interface queries and
            // pings, which Binder answers itself.
            return super.onTransact(code, data, reply, flags);
        }
        // Reads the interface token the caller wrote, throwing SecurityException on a mismatch and
        // leaving data positioned at the first argument.
        data.enforceInterface(getInterfaceDescriptor());
        return onTransact(code, data, reply);
    }
}
