/*
 * Groups the current Selection with two sorted id sets; all three objects are created once per
 * instance and changed in place.
 */
package unnamed;

import java.util.List;
import java.util.TreeSet;

/**
 * The tracks' state: the current selection, the active track ids and the ids waiting to become
 * active.
 */
public final class TrackState {
    public final Selection selection = new Selection();
    public final TreeSet<Long> activeTrackIds = new TreeSet<>();
    public final TreeSet<Long> pendingTrackIds = new TreeSet<>();

    public static final class Selection {
        public List items;
    }
}
