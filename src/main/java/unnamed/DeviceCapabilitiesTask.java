/*
 * Carries a client and a capabilities request, and when executed answers with a result.
 */
package unnamed;

/**
 * Default command for a device capabilities request: the capabilities are accepted.
 */
public final class DeviceCapabilitiesTask extends DefaultCommandHandlerStub {
    public final RemoteMediaClient client;
    public final SetDeviceCapabilitiesRequestData request;

    public DeviceCapabilitiesTask(RemoteMediaClient client, SetDeviceCapabilitiesRequestData request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public CommandResult execute() {
        // A new result is built on every call and holds null, whatever the request contains.
        return new CommandResult(null);
    }
}
