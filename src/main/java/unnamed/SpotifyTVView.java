/*
 * Narrow view of the activity, limited to finishing it and reaching its Window.
 */
package unnamed;

import android.view.Window;

/** What the presenter and the web app's system interface need of the activity. */
public interface SpotifyTVView {
    void finish();

    Window getWindow();
}
