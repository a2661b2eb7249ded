/*
 * One static map shared across the process; WeakHashMap is unsynchronized, so all access belongs
 * on one thread.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * State the view-compat helpers keep per view, in a map that does not keep the views alive.
 */
public final class ViewCompatState {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewCompatState() {
    }
}
