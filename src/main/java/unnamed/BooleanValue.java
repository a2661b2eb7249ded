/*
 * Wraps a primitive boolean as a script value, converting it to a number, string or Boolean on
 * demand and answering only the toString method when scripts call into it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanValue implements ScriptValue {
    public final boolean value;

    /**
     * A null argument yields false, so callers passing an unset Boolean still get a defined value.
     */
    public BooleanValue(Boolean bool) {
        this.value = bool == null ? false : bool.booleanValue();
    }

    @Override
    public final Double asNumber() {
        // true maps to 1.0 and false to 0.0.
        return this.value ? Double.valueOf(1.0d) : Double.valueOf(0.0d);
    }

    @Override
    public final ScriptValue copy() {
        return new BooleanValue(this.value);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanValue)) {
            return false;
        }
        return this.value == ((BooleanValue) obj).value;
    }

    @Override
    public final Boolean toBoolean() {
        return this.value;
    }

    @Override
    public final String asString() {
        return Boolean.toString(this.value);
    }

    public final int hashCode() {
        return Boolean.valueOf(this.value).hashCode();
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final ScriptValue invokeMethod(String name, TaskExecutor executor, ArrayList arguments) {
        // Only toString is callable. Any other name throws, e.g. foo on a true value gives the
        // message "true.foo is not a function."
        if ("toString".equals(name)) {
            return new StringValue(Boolean.toString(this.value));
        }
        throw new IllegalArgumentException(Boolean.toString(this.value) + "." + name + " is not a function.");
    }

    public final String toString() {
        return String.valueOf(this.value);
    }
}
