/*
 * Multiply seconds by UNIT to get milliseconds; for example, 2.5 s becomes 2500 ms.
 */
package unnamed;

/**
 * Media times are sent in seconds and kept in milliseconds.
 */
public final class MediaTime {
    public static final int UNIT = 1000;

    private MediaTime() {
    }
}
