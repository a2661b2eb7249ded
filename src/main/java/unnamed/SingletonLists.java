/*
 * listOf returns Collections.singletonList, which is immutable: add or remove throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * One-element lists.
 */
public final class SingletonLists {
    private SingletonLists() {
    }

    public static List listOf(String element) {
        return Collections.singletonList(element);
    }
}
