/*
 * Immutable value describing one event to send: the transport name, an optional code, the encoded
 * payload, the event and uptime timestamps, and a metadata map kept as passed. The timestamps are
 * boxed Longs, so either may be null.
 */
package unnamed;

import java.util.Map;

/**
 * One event for the transport; code may be null.
 */
public final class TransportEvent {
    public final String transportName;
    public final Integer code;
    public final PayloadBytes encodedPayload;
    public final Long eventMillis;
    public final Long uptimeMillis;
    public final Map autoMetadata;

    public TransportEvent(String transportName, Integer code, PayloadBytes encodedPayload, Long eventMillis, Long uptimeMillis, Map autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }
}
