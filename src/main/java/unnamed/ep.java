package unnamed;

import android.widget.ListView;

public final class ep {
    private ep() {
    }

    /** Scrolls the list's content by y pixels. */
    public static void b(ListView listView, int y) {
        listView.scrollListBy(y);
    }
}
