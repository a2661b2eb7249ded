/*
 * Wraps a binder as a DeviceProxyApi, handing binder, descriptor and code unchanged to BaseProxy.
 */
package unnamed;

import android.os.IBinder;

public final class CastDeviceProxy extends BaseProxy implements DeviceProxyApi {

    public CastDeviceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
