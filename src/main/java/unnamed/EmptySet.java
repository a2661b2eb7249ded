/*
 * Constant holder; the private constructor prevents instances, and emptySet rejects changes.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptySet {
    /** The empty set. */
    public static final Set INSTANCE = Collections.emptySet();

    private EmptySet() {
    }
}
