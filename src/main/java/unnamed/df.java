package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable whose state BackgroundTask kind 6 updates with a(true) before it is redrawn.
 */
public abstract class df extends Drawable {
    public abstract void a(boolean value);
}
