/*
 * A non-instantiable holder of one static call that forwards to the platform ListView scroll.
 */
package unnamed;

import android.widget.ListView;

public final class ListViewCompat {
    private ListViewCompat() {
    }

    /** Scrolls the list's content by y pixels. */
    public static void scrollListBy(ListView listView, int y) {
        listView.scrollListBy(y);
    }
}
