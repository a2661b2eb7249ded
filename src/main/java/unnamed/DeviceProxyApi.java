package unnamed;

import android.os.IInterface;

/**
 * Binder interface of the cast device service.
 */
public interface DeviceProxyApi extends IInterface {
}
