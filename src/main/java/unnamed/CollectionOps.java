/*
 * Static helpers for joining and appending that return new values and leave their inputs
 * unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Collection helpers.
 */
public final class CollectionOps {
    private CollectionOps() {
    }

    /**
     * Uses the collection's own contains, so the match rule depends on its type.
     */
    public static boolean contains(Collection values, String value) {
        return values.contains(value);
    }

    /**
     * The elements as strings, joined with separator between them, between prefix and postfix
     * (null for none). limit and mask are unused.
     */
    public static String joinToString(Collection elements, String separator, String prefix, String postfix, Object limit, int mask) {
        StringBuilder builder = new StringBuilder();
        if (prefix != null) {
            builder.append(prefix);
        }
        // Puts the separator only between elements: [a, b, c] with ", ", "[" and "]" gives "[a, b,
        // c]". An empty collection gives just prefix and postfix.
        boolean first = true;
        for (Object element : elements) {
            if (!first) {
                builder.append(separator);
            }
            // A null element is appended as "null", and so is a null separator.
            builder.append(element);
            first = false;
        }
        if (postfix != null) {
            builder.append(postfix);
        }
        return builder.toString();
    }

    /** A new list of collection's elements (none if null) followed by elements. */
    public static List plusAll(Collection collection, Collection elements) {
        // Copies so that the caller's collection is untouched; a null elements argument throws
        // from addAll.
        ArrayList result = new ArrayList(collection == null ? Collections.emptyList() : collection);
        result.addAll(elements);
        return result;
    }

    /** A new list of collection's elements (none if null) followed by element. */
    public static List plusElement(Collection collection, Object element) {
        ArrayList result = new ArrayList(collection == null ? Collections.emptyList() : collection);
        result.add(element);
        return result;
    }
}
