/*
 * A stateless singleton: its serial name is the MapWrapper class name, and element names are just
 * the decimal index, so element 3 is named "3".
 */
package unnamed;

/**
 * The SerialDescriptor of a MapWrapper: a map, whose elements are named by their index.
 */
public final class MapDescriptors implements SerialDescriptor {
    public static final MapDescriptors INSTANCE = new MapDescriptors();

    private MapDescriptors() {
    }

    @Override
    public String getSerialName() {
        return MapWrapper.class.getName();
    }

    @Override
    public String getElementName(int index) {
        return String.valueOf(index);
    }
}
