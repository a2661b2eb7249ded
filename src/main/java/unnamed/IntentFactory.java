package unnamed;

import android.content.Context;
import android.content.Intent;

import com.spotify.tv.android.SpotifyTVActivity;
import com.spotify.tv.android.service.SpotifyTVService;

import java.util.Map;

/**
 * Builds the app's intents: one that starts the activity from a start source, and one that carries
 * a client action to SpotifyTVService.
 */
public final class IntentFactory {
    /** The start sources an activity intent may carry, by name. */
    public static final Map intentTargets = InputIdUtils.lookup;

    private IntentFactory() {
    }

    /** An intent for SpotifyTVActivity, in a new task, carrying the start source. */
    public static Intent createIntent(Context context, InputId source) {
        Preconditions.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, SpotifyTVActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ACTIVITY_START_SOURCE", source);
        return intent;
    }

    /** An explicit intent for SpotifyTVService carrying the given client action. */
    public static Intent createIntent(Context context, String action) {
        Preconditions.checkNotNullParameter(context, "context");
        Intent intent = new Intent(action);
        intent.setClass(context, SpotifyTVService.class);
        return intent;
    }
}
