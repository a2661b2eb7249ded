package unnamed;

import android.view.View;

/**
 * Holds the search bar (b) whose text field BackgroundTask kind 21 focuses.
 */
public final class sB {
    public View b;
}
