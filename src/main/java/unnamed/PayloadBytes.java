/*
 * Holds the array by reference, so later changes to that array are visible here.
 */
package unnamed;

/**
 * Encoded payload of a transport event.
 */
public final class PayloadBytes {
    public final byte[] bytes;

    public PayloadBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
