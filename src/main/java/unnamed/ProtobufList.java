/*
 * A raw List that can make a mutable copy of itself with a given capacity.
 */
package unnamed;

import java.util.List;

/**
 * A list held by a message field.
 */
public interface ProtobufList extends List {
    ProtobufList mutableCopyWithCapacity(int capacity);
}
