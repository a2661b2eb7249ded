/*
 * Holds a client's MediaTracks and two sorted id sets. setActiveTracks first drops ids and then
 * adds the ids of the tracks to activate, so an id both removed and activated ends up active.
 */
package unnamed;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Keeps the tracks of the current media and which of them are active.
 */
public final class TrackManager {
    public final Object client;
    public final List<MediaTrack> tracks = new ArrayList<>();
    public final TreeSet<Long> activeTrackIds = new TreeSet<>();
    public final TreeSet<Long> textTrackIds = new TreeSet<>();

    public TrackManager(Object client) {
        this.client = client;
    }

    /**
     * Activates the given tracks of a type. Without ids to remove, the type's active tracks are
     * replaced; removed text tracks are remembered, to be turned on again.
     */
    public void setActiveTracks(String senderId, int type, ArrayList tracksToActivate, ArrayList removeIds) {
        // For example, active {1,2,5} with text tracks 1 and 2, type 1, no removeIds and track 3
        // to activate gives {3,5}.
        if (removeIds == null) {
            for (MediaTrack track : this.tracks) {
                if (track.type == type) {
                    this.activeTrackIds.remove(track.id);
                }
            }
        } else {
            this.activeTrackIds.removeAll(removeIds);
            if (type == 1) {
                // Only type 1 records its removed ids, and they replace the previous set.
                this.textTrackIds.clear();
                this.textTrackIds.addAll(removeIds);
            }
        }
        for (Object track : tracksToActivate) {
            this.activeTrackIds.add(((MediaTrack) track).id);
        }
    }
}
