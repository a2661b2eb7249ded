package unnamed;

import java.util.List;

/**
 * The JsonReader under the name FieldParser reads with; i is selectName.
 */
public interface Tn extends ResponseReader {
    default int i(List names) {
        return selectName(names);
    }
}
