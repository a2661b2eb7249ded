/*
 * Request data holding the sender's device capabilities map. The DeviceCapabilitiesTask is not
 * final, so it can be replaced after construction.
 */
package unnamed;

import java.util.HashMap;

/**
 * A request that tells the receiver which capabilities the sender's target device has.
 */
public final class SetDeviceCapabilitiesRequestData {
    public final RequestData requestInfo;
    /**
     * The map is stored as given, not copied, so changes the caller makes to it show through.
     */
    public final HashMap capabilities;
    public DeviceCapabilitiesTask deviceTask;

    public SetDeviceCapabilitiesRequestData(RequestData requestInfo, HashMap capabilities,
            DeviceCapabilitiesTask deviceTask) {
        this.requestInfo = requestInfo;
        this.capabilities = capabilities;
        this.deviceTask = deviceTask;
    }
}
