/*
 * Map key for header names: equals and hashCode use normalized, while toString returns the
 * original spelling.
 */
package unnamed;

import java.util.Locale;

/**
 * A header name; names that differ only in case are equal.
 */
public final class ValueKey {
    public final String name;
    public final String normalized;

    public ValueKey(String name) {
        this.name = name;
        // Locale.ROOT makes lowercasing the same on every device locale, so "ID" becomes "id" even
        // under a Turkish locale.
        this.normalized = name.toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ValueKey && ((ValueKey) other).normalized.equals(normalized);
    }

    @Override
    public int hashCode() {
        return normalized.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
