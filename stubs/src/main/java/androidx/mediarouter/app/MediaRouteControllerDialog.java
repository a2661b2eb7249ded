// Stand-in for androidx.mediarouter.app.MediaRouteControllerDialog (outside code), as
// BackgroundTask kinds 15 and 16 use it: contentView is its content view, refreshLayout(boolean)
// and update(boolean) update its layout, routeInVolumeSliderTouched the route whose volume slider
// is held (null when none), during which an update waits: hasPendingUpdate is then set and
// pendingUpdateAnimationNeeded tells whether it animates.
package androidx.mediarouter.app;

import android.view.View;

public abstract class MediaRouteControllerDialog {
    public Object routeInVolumeSliderTouched;
    public boolean hasPendingUpdate;
    public boolean pendingUpdateAnimationNeeded;
    public View contentView;

    public abstract void refreshLayout(boolean animate);

    public abstract void update(boolean animate);
}
