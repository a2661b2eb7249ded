package unnamed;

import java.util.Collections;
import java.util.Set;

public final class Kf {
    /** The empty set. */
    public static final Set n = Collections.emptySet();

    private Kf() {
    }
}
