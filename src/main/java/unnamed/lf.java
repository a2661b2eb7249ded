package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view that refreshes its drawable state from a posted task (BackgroundTask kind 8), which it
 * keeps in z until it runs.
 */
public class lf extends View {
    public Runnable z;

    public lf(Context context) {
        super(context);
    }

    // Declared here so the posted task in this package may call it.
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
