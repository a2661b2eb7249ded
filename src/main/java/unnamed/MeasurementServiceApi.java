package unnamed;

import android.os.IInterface;

/**
 * Binder interface of the measurement service.
 */
public interface MeasurementServiceApi extends IInterface {
}
