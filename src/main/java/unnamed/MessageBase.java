/*
 * A concurrent registry of default instances keyed by class, plus a copy helper that grows a
 * list's capacity.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The one protobuf-lite message base: keeps each message class's default instance, registered
 * when the class is loaded.
 */
public abstract class MessageBase extends GeneratedMessageBase {
    public static final ConcurrentHashMap defaultInstanceMap = new ConcurrentHashMap();

    public static void registerDefaultInstance(Class messageClass, Object defaultInstance) {
        // put replaces any earlier entry for the class, and ConcurrentHashMap rejects a null class
        // or instance with NullPointerException.
        defaultInstanceMap.put(messageClass, defaultInstance);
    }

    /** A mutable copy of list with room to grow: 10 when empty, else twice its size. */
    public static ProtobufList mutableCopy(ProtobufList list) {
        int size = list.size();
        // For example, a list of 4 is copied with room for 8, and an empty list with room for 10.
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }
}
