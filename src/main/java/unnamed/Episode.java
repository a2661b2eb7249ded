/*
 * Immutable holder for one episode's response fields, each stored as given. Nested objects are
 * kept as references, and the mediaTypes list is not copied.
 */
package unnamed;

import java.util.List;

/**
 * An episode as a response gives it.
 */
public final class Episode {
    public final String id;
    public final String name;
    public final String description;
    public final Playability playability;
    public final VisualIdentity visualIdentity;
    public final Duration duration;
    public final PlayedState playedState;
    public final ReleaseDate releaseDate;
    public final PodcastV2 podcastV2;
    public final Preview preview;
    /**
     * This is a raw List, so element types are not checked when it is stored.
     */
    public final List mediaTypes;

    /**
     * No argument is validated, so any of them, including id, may be null.
     */
    public Episode(String id, String name, String description, Playability playability, VisualIdentity visualIdentity,
            Duration duration, PlayedState playedState, ReleaseDate releaseDate, PodcastV2 podcastV2, Preview preview,
            List mediaTypes) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.playability = playability;
        this.visualIdentity = visualIdentity;
        this.duration = duration;
        this.playedState = playedState;
        this.releaseDate = releaseDate;
        this.podcastV2 = podcastV2;
        this.preview = preview;
        this.mediaTypes = mediaTypes;
    }
}
