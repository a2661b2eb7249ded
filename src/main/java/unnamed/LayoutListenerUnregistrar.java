package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Removes a keyboard layout listener once its activity goes away. */
public final class LayoutListenerUnregistrar {
    public WeakReference<Activity> activityRef;
    public WeakReference<KeyboardLayoutListener> listenerRef;

    public void unregister() {
        KeyboardLayoutListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        activityRef = null;
        listenerRef = null;
    }
}
