/*
 * Wraps a remote binder; asBinder hands that binder back so the proxy can be written into a
 * parcel, and descriptor and code are stored unchanged for subclasses.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client side of a remote binder interface: the binder, its interface descriptor and a code.
 */
public class BaseProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;
    public final int code;

    public BaseProxy(IBinder binder, String descriptor, int code) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.code = code;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
