/*
 * Single sink method; the three booleans are positional, so argument order matters.
 */
package unnamed;

import android.os.Bundle;

/**
 * Receives logged measurement events.
 */
public interface EventTarget {
    void dispatchEvent(String eventName, String origin, long timestamp, Bundle params, boolean flagOne, boolean flagTwo, boolean flagThree);
}
