/*
 * A plain holder: the sink starts null, the track state is created with the store, and
 * commandFlags is a raw map to fill.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The media session's state: the sink its extensions come from, the track state, and the
 * supported-command bits to set (true) or clear (false) in each status.
 */
public final class MediaStateStore {
    public CastSink sink;
    public final TrackState trackState = new TrackState();
    public final Map commandFlags = new HashMap();
}
