/*
 * Binder interface for reporting a media request's outcome. RequestResultListenerStub turns a
 * binder into an implementation of it.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.MediaError;

/**
 * Told the outcome of a media request: no error on success.
 */
public interface RequestResultListener extends IInterface {
    void onResult(long requestId, MediaError error) throws RemoteException;
}
