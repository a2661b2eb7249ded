/*
 * Extends View with one field for a pending refresh task and an override that only calls through
 * to View.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view that refreshes its drawable state from a posted task (BackgroundTask kind 8), which it
 * keeps in pendingStateRefresh until it runs.
 */
public class DrawableStateView extends View {
    public Runnable pendingStateRefresh;

    public DrawableStateView(Context context) {
        // Only the context constructor exists, so this view cannot be inflated from XML with
        // attributes.
        super(context);
    }

    // Declared here so the posted task in this package may call it.
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
