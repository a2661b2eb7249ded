/*
 * Builds the bundles for analytics events; playbackParams puts Type, TrackId and Playing into a
 * fresh Bundle on every call.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsParams {
    private AnalyticsParams() {
    }

    /** The parameters of the foreground and background analytics events. */
    public static Bundle playbackParams(String type, String trackId, boolean playing) {
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        bundle.putString("TrackId", trackId);
        bundle.putBoolean("Playing", playing);
        return bundle;
    }
}
