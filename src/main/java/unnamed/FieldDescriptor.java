/*
 * Immutable name holder that also acts as a serial descriptor.
 */
package unnamed;

/**
 * Names one field of an encoded object, or (as a SerialDescriptor) a serializable class: its
 * serial name and the names of its fields in declaration order.
 */
public final class FieldDescriptor implements SerialDescriptor {
    public final String name;
    public final String[] elementNames;

    public FieldDescriptor(String name) {
        // The one-name form sets no element names, so getElementName may only be called on
        // descriptors built with the array.
        this(name, null);
    }

    public FieldDescriptor(String name, String[] elementNames) {
        this.name = name;
        this.elementNames = elementNames;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name);
    }

    @Override
    public String getSerialName() {
        return name;
    }

    @Override
    public String getElementName(int index) {
        // The index is zero-based in declaration order. Going past the end throws
        // ArrayIndexOutOfBoundsException, so index 2 of a two-name array fails.
        return elementNames[index];
    }
}
