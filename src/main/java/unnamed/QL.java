package unnamed;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs an API client: o is its connection, r its listeners by binder.
 */
public abstract class QL {
    public M2 o;
    public final Map<IBinder, Object> r = new HashMap<>();

    /**
     * The step a kind 28 background task runs.
     */
    public abstract void g();
}
