/*
 * Describes where and how something is sent: a backend name, optional extra bytes and a priority.
 * builder() returns a builder already set to DEFAULT priority. equals compares extras by content,
 * and hashCode mixes the same three fields, so equal contexts hash alike.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public static TransportContextBuilder builder() {
        TransportContextBuilder builder = new TransportContextBuilder();
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext transportContext = (TransportContext) o;
        // Arrays.equals treats two null extras as equal, but null and empty extras as different.
        return this.backendName.equals(transportContext.backendName) && Arrays.equals(this.extras, transportContext.extras) && this.priority.equals(transportContext.priority);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode gives 0 for null extras, so a null backendName or priority is the only
        // input here that throws.
        return this.priority.hashCode() ^ ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003);
    }

    @Override
    public final String toString() {
        // NO_WRAP adds no line breaks. Null extras print as empty.
        return "TransportContext(" + this.backendName + ", " + this.priority + ", " + (this.extras == null ? "" : Base64.encodeToString(this.extras, Base64.NO_WRAP)) + ")";
    }
}
