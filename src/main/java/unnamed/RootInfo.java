/*
 * Immutable pair handed to a media browser: the root id and the extras Bundle, each stored as
 * given.
 */
package unnamed;

import android.os.Bundle;

/** The root a media browser gets: the id it browses from, and optional extras. */
public final class RootInfo {
    public final String rootId;
    public final Bundle extras;

    public RootInfo(String rootId, Bundle extras) {
        this.rootId = rootId;
        this.extras = extras;
    }
}
