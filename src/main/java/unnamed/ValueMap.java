/*
 * Holds either a host or a fresh ContentValues in values, never both: the host constructor leaves
 * values null, and the no-argument one leaves host null.
 */
package unnamed;

import android.content.ContentValues;

/**
 * Base of the measurement components, tied to their host; and, built without one, of the TV
 * program builders (ValueMapImpl), whose values are the program's columns.
 */
public abstract class ValueMap {
    public final MeasurementHost host;
    public final Object values;

    public ValueMap(MeasurementHost host) {
        this.host = host;
        this.values = null;
    }

    protected ValueMap() {
        this.host = null;
        this.values = new ContentValues();
    }
}
