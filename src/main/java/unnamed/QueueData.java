/*
 * An immutable pair of a repeat-mode code and a raw item list. The list reference is stored as
 * passed, so the caller's later changes show through.
 */
package unnamed;

import java.util.List;

/**
 * A queue: its repeat mode (CastRepeatModes.parseRepeatMode) and its items.
 */
public final class QueueData {
    public final int repeatMode;
    public final List items;

    public QueueData(int repeatMode, List items) {
        this.repeatMode = repeatMode;
        this.items = items;
    }
}
