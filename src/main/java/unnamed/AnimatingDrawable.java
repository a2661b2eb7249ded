/*
 * Subclasses decide in animate what one step does, and how the schedule flag is interpreted.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable that BackgroundTask kind 6 steps with animate(true) before it is redrawn.
 */
public abstract class AnimatingDrawable extends Drawable {
    public abstract void animate(boolean schedule);
}
