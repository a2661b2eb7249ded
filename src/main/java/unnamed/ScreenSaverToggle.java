/*
 * Passes !enabled to WindowFlagRunnable, so enabled true hands it false and enabled false hands it
 * true.
 */
package unnamed;

import android.view.Window;

/** Allows the screen saver (true) by letting the screen sleep, or holds it off (false). */
public final class ScreenSaverToggle extends WindowFlagRunnable {
    public ScreenSaverToggle(boolean enabled, Window window) {
        super(!enabled, window);
    }
}
