package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * Heartbeat state of one app: its key, the consumers that asked for heartbeats and the user agent.
 */
public final class HeartBeatController {
    public final Context context;
    public final String key;
    public final Set consumers;
    public final ComponentProvider userAgent;

    public HeartBeatController(Context context, String key, Set consumers, ComponentProvider userAgent) {
        this.context = context;
        this.key = key;
        this.consumers = consumers;
        this.userAgent = userAgent;
    }
}
