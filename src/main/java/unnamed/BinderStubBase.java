/*
 * Routes the stub's abstract onTransact to dispatchTransaction, which is declared without
 * RemoteException; the bridge is final, so subclasses override only dispatchTransaction.
 */
package unnamed;

import android.os.Parcel;

/**
 * A BinderStub whose calls go to dispatchTransaction.
 */
public abstract class BinderStubBase extends BinderStub {
    public BinderStubBase(String descriptor) {
        super(descriptor);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        return dispatchTransaction(code, data, reply);
    }
}
