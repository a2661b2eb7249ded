package unnamed;

import android.view.View;

/**
 * Posts work to run with a view's next animation frame.
 */
public final class mJ {
    private mJ() {
    }

    public static void m(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    public static void n(View view, Runnable action, long delayMillis) {
        view.postOnAnimationDelayed(action, delayMillis);
    }
}
