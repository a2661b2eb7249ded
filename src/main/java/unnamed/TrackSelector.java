/*
 * Static helpers that filter a map of tracks by type and activate the first one whose language
 * matches, handing the choice to a TrackManager.
 */
package unnamed;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Picks tracks by type (1 text, 2 audio, 3 video) and language.
 */
public final class TrackSelector {
    public static final MessageFormatter logger = new MessageFormatter("TrackSelector");
    public static final TrackTypeList trackTypes = new TrackTypeList(1, 2, 3);

    private TrackSelector() {
    }

    /**
     * The tracks of a type, in id order.
     */
    public static ArrayList tracksOfType(int type, TreeMap<Long, MediaTrack> tracksById) {
        ArrayList<MediaTrack> tracks = new ArrayList<>();
        // TreeMap values come in ascending key order, so the list is sorted by id.
        for (MediaTrack track : tracksById.values()) {
            if (track.type == type) {
                tracks.add(track);
            }
        }
        return tracks;
    }

    /**
     * Makes the first track of the type in the language the active one; false when there is none.
     */
    public static boolean selectByLanguage(String senderId, int type, String language,
            TreeMap<Long, MediaTrack> tracksById, TrackManager trackManager) {
        for (Object track : tracksOfType(type, tracksById)) {
            // equals is called on language, so a null language throws and a track with no language
            // never matches.
            if (language.equals(((MediaTrack) track).language)) {
                ArrayList tracks = new ArrayList();
                tracks.add(track);
                // A null removeIds makes the manager drop every active track of this type before
                // adding the match.
                trackManager.setActiveTracks(senderId, type, tracks, null);
                return true;
            }
        }
        return false;
    }
}
