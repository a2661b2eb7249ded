package unnamed;

import java.util.WeakHashMap;

/**
 * The view-compat per-view map under the name BackgroundTask reads (the same map as
 * ViewCompatState.animatorMap).
 */
public final class AJ {
    public static final WeakHashMap a = ViewCompatState.animatorMap;

    private AJ() {
    }
}
