/*
 * As an IllegalArgumentException it is unchecked and caught by handlers of that type; the list is
 * stored as given.
 */
package unnamed;

import java.util.List;

/**
 * Required fields were missing when a value was read; missingFields names them.
 */
public final class MissingFieldsException extends IllegalArgumentException {
    public final List<String> missingFields;

    public MissingFieldsException(List<String> missingFields, String message, Throwable cause) {
        super(message, cause);
        this.missingFields = missingFields;
    }
}
