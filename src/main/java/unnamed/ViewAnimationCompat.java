/*
 * Static wrappers over View's own animation-frame posting; the delayed form waits delayMillis
 * before queuing the action for a frame.
 */
package unnamed;

import android.view.View;

/**
 * Posts work to run with a view's next animation frame.
 */
public final class ViewAnimationCompat {
    private ViewAnimationCompat() {
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    public static void postOnAnimationDelayed(View view, Runnable action, long delayMillis) {
        view.postOnAnimationDelayed(action, delayMillis);
    }
}
