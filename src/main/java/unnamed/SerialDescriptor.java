/*
 * Read-only description of a type's serial form: its serial name, and each element's name looked
 * up by index.
 */
package unnamed;

/**
 * Describes the serial form of a type: its serial name and the names of its elements by index.
 */
public interface SerialDescriptor {
    String getSerialName();

    String getElementName(int index);
}
