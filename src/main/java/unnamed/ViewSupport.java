package unnamed;

import java.util.WeakHashMap;

/**
 * The view-compat per-view map under the name WindowInsetsCompat reads (the same map as
 * ViewCompatState.animatorMap).
 */
public final class ViewSupport {
    public static final WeakHashMap weakMap = ViewCompatState.animatorMap;

    private ViewSupport() {
    }
}
