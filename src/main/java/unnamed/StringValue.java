/*
 * String value of the script runtime. It converts to a number and a boolean by the rules below,
 * copies as a new wrapper, and answers only the toString method.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A string of the measurement script runtime.
 */
public final class StringValue implements ScriptValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    /**
     * The empty string is 0; text that is not a number is NaN.
     */
    @Override
    public final Double asNumber() {
        if (this.value.isEmpty()) {
            return 0.0d;
        }
        try {
            // Double.valueOf ignores leading and trailing whitespace and accepts forms such as
            // "1e3" or "Infinity". "12" gives 12.0, while "12px" throws and becomes NaN.
            return Double.valueOf(this.value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public final ScriptValue copy() {
        return new StringValue(this.value);
    }

    /**
     * Only the empty string is false.
     */
    @Override
    public final Boolean toBoolean() {
        return !this.value.isEmpty();
    }

    @Override
    public final String asString() {
        return this.value;
    }

    @Override
    public final Iterator iterator() {
        // Strings are not iterable here; callers get null instead of an iterator.
        return null;
    }

    @Override
    public final ScriptValue invokeMethod(String name, TaskExecutor executor, ArrayList arguments) {
        if ("toString".equals(name)) {
            return new StringValue(this.value);
        }
        // For value "abc" and name "length", the message reads "abc.length is not a function."
        throw new IllegalArgumentException(this.value + "." + name + " is not a function.");
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
