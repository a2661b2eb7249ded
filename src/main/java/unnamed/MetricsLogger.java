/*
 * Writes each metric as name=value at debug level; for example, logCount(3, "items") logs items=3.
 */
package unnamed;

import android.util.Log;

/**
 * Writes metrics to the log.
 */
public final class MetricsLogger {
    private static final String TAG = "CastMetrics";

    public void logBoolean(String name, boolean value) {
        Log.d(TAG, name + "=" + value);
    }

    public void logCount(int count, String name) {
        Log.d(TAG, name + "=" + count);
    }
}
