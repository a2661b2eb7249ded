package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An HTTP/2 connection: its frame writer, the observer of pushed streams and the ids of the
 * pushed streams still pending.
 */
public final class Http2Connection {
    public final PushObserver pushObserver;
    public final Http2Writer writer;
    public final Set currentPushRequests = new LinkedHashSet();

    public Http2Connection(PushObserver pushObserver, Http2Writer writer) {
        this.pushObserver = pushObserver;
        this.writer = writer;
    }
}
