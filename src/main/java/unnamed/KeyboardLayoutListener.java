package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the root view's layouts: when the visible part of the window is smaller than the root
 * by more than 15%, the soft keyboard is taken as shown. Only changes reach the callback.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    private final KeyboardVisibilityCallback callback;
    private boolean visible;

    public KeyboardLayoutListener(View rootView, KeyboardVisibilityCallback callback) {
        this.rootView = rootView;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int height = rootView.getRootView().getHeight();
        boolean shown = height - frame.height() > height * 0.15;
        if (shown != visible) {
            visible = shown;
            callback.onVisibilityChanged(shown);
        }
    }
}
