/*
 * Only onCancel receives the view; onStart and onEnd take no arguments.
 */
package unnamed;

import android.view.View;

/**
 * Told when a view's animation starts, is cancelled and ends.
 */
public interface AnimationCallback {
    void onStart();

    void onCancel(View view);

    void onEnd();
}
