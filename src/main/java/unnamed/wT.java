package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collection and coroutine helpers.
 */
public final class wT {
    private wT() {
    }

    /** An unmodifiable set of the given elements, in their order. */
    public static Set<String> q(String... elements) {
        Set<String> set = new LinkedHashSet<>();
        Collections.addAll(set, elements);
        return Collections.unmodifiableSet(set);
    }

    /** The finished set of a set built with jC. */
    public static jC a(jC set) {
        return set;
    }
}
