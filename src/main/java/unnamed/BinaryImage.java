/*
 * Immutable record; baseAddress and size are boxed Longs, so, like uuid, either may be null.
 */
package unnamed;

/**
 * One loaded binary of a native crash report; uuid may be null.
 */
public final class BinaryImage {
    public final Long baseAddress;
    public final Long size;
    public final String name;
    public final String uuid;

    public BinaryImage(Long baseAddress, Long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
