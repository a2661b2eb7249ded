/*
 * Immutable snapshot holding the track list and two id collections, keeping the given references
 * rather than copying them.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * The tracks of the current media, the active track ids and the text track ids last turned off.
 */
public final class TrackInfo {
    public final List tracks;
    public final Collection<Long> activeTrackIds;
    public final Collection<Long> textTrackIds;

    public TrackInfo(List tracks, Collection<Long> activeTrackIds, Collection<Long> textTrackIds) {
        this.tracks = tracks;
        this.activeTrackIds = activeTrackIds;
        this.textTrackIds = textTrackIds;
    }
}
