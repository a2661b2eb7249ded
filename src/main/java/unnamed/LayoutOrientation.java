package unnamed;

import android.view.View;

/**
 * Measures children along one orientation of a layout: decorated start and end of a child, the
 * total space, where the start padding ends and where the end padding begins.
 */
public interface LayoutOrientation {
    int getDecoratedStart(View child);

    int getDecoratedEnd(View child);

    int getTotalSpace();

    int getStartAfterPadding();

    int getEndAfterPadding();
}
