/*
 * Mutable field for the search bar view; it is null until assigned.
 */
package unnamed;

import android.view.View;

/**
 * Holds the search bar whose speech orb BackgroundTask kind 21 focuses.
 */
public final class SearchBarHolder {
    public View searchBar;
}
