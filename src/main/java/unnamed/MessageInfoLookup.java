/*
 * Resolves a class to its MessageDescriptorInfo through MessageBase.defaultInstanceMap. A miss
 * triggers class initialization, whose static setup should register the default instance, and then
 * the map is read again.
 */
package unnamed;

/**
 * Finds a message class's info through its registered default instance, loading the class first
 * if it has not registered yet.
 */
public final class MessageInfoLookup {
    public MessageDescriptorInfo describe(Class messageClass) {
        Object defaultInstance = MessageBase.defaultInstanceMap.get(messageClass);
        if (defaultInstance == null) {
            try {
                // forName with initialize set to true runs the static initializers. For a class
                // that is already initialized it does nothing, so a class that never registers
                // falls through to the error below.
                Class.forName(messageClass.getName(), true, messageClass.getClassLoader());
            } catch (ClassNotFoundException e) {
                // The class object is already in hand, so failing to find it by name is treated as
                // impossible.
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            defaultInstance = MessageBase.defaultInstanceMap.get(messageClass);
        }
        if (defaultInstance == null) {
            throw new IllegalStateException("Unable to get default instance for: " + messageClass.getName());
        }
        // 3 yields the message info
        return (MessageDescriptorInfo) ((LiteMessage) defaultInstance).dynamicMethod(3);
    }
}
