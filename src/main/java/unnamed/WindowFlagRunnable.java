/*
 * As a Runnable it can be posted to the thread that owns the window; each run applies the fixed
 * choice, so running it again changes nothing more.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

/** Keeps the screen on (true) or lets it sleep (false) while the window is shown. */
public class WindowFlagRunnable implements Runnable {
    private final boolean keepScreenOn;
    private final Window window;

    public WindowFlagRunnable(boolean keepScreenOn, Window window) {
        this.keepScreenOn = keepScreenOn;
        this.window = window;
    }

    @Override
    public void run() {
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            // Clearing a flag that is not set leaves the window unchanged.
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
