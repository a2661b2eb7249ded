package unnamed;

import android.view.ViewTreeObserver;

/**
 * Global-layout listener chosen by kind. Kind 4 waits for the next layout of a media-route
 * dialog's content view (BackgroundTask kind 15) and then removes itself.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (this.kind) {
            case 4:
                ((androidx.mediarouter.app.MediaRouteControllerDialog) this.target).contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
            default:
                break;
        }
    }
}
