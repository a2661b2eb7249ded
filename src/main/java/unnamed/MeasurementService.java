/*
 * Both calls can throw RemoteException, so callers must handle a failed binder call; the timestamp
 * travels alongside the property bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The measurement service the analytics tasks call.
 */
public interface MeasurementService {
    void setConditionalUserProperty(Bundle property, long timestamp) throws RemoteException;

    void registerOnMeasurementEventListener(MeasurementListener listener) throws RemoteException;
}
