/*
 * Holds a client and a listener map keyed by binder for subclasses to use. The map starts empty,
 * and g is the step each subclass supplies.
 */
package unnamed;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs an API client: client is its connection, listeners its listeners by binder.
 */
public abstract class ApiClientRunner {
    public ApiClient client;
    public final Map<IBinder, Object> listeners = new HashMap<>();

    /**
     * The step a kind 28 background task runs.
     */
    public abstract void g();
}
