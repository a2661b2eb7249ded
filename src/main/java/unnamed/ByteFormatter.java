/*
 * Gives a byte as two lower-case hex digits, read as unsigned; for example, -1 formats as "ff".
 */
package unnamed;

/** Formats the bytes of an array one by one; kind 5 gives two lower-case hex digits a byte. */
public final class ByteFormatter {
    public final int kind;

    public ByteFormatter(int kind) {
        this.kind = kind;
    }

    public String format(byte b) {
        return String.format("%02x", b);
    }
}
