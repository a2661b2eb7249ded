/*
 * A raw HashMap, so names and handlers are untyped and a null key is allowed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Extension handlers of the media information, by name.
 */
public final class MediaExtensions {
    public final Map handlers = new HashMap();
}
