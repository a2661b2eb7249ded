/*
 * Base session callback: lifecycle hooks do nothing by default, every visibility change calls
 * onPause whatever the value, and handleIntent declines each intent.
 */
package unnamed;

import android.content.Intent;

public abstract class SessionCallback {
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() { }

    public abstract void setState(int state);

    public void onVisibilityChanged(int visible) { onPause(); }

    public abstract void onOrientation(int orientation);

    public boolean handleIntent(Intent intent, final Session session) {
        return false; } }
