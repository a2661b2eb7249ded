/*
 * A closed set of values, here only UNKNOWN__. The private constructor means no other instance can
 * exist, so values can be compared by identity.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Player state values of a playback state, by raw value. UNKNOWN__ stands for any raw value not
 * in ENTRIES.
 */
public final class PlayerState {
    public static final PlayerState UNKNOWN__ = new PlayerState("UNKNOWN__");
    /**
     * An immutable list holding exactly one item.
     */
    public static final List ENTRIES = Collections.singletonList(UNKNOWN__);
    public final String rawValue;

    private PlayerState(String rawValue) {
        this.rawValue = rawValue;
    }
}
