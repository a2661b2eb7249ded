/*
 * Class lookup table for JSON lexing, filled once when the class loads.
 */
package unnamed;

/**
 * Token class of each character below '~' for a JSON lexer: 0 other, 1 string quote, 2 string
 * escape, 3 whitespace, 4 comma, 5 colon, 6 begin object, 7 end object, 8 begin array, 9 end
 * array, 127 invalid (control characters).
 */
public final class CharByteTable {
    /**
     * Covers codes 0 to 125, so indexing '~' or anything higher throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final byte[] bytes = new byte[126];

    static {
        // Marks 0 to 0x20 invalid first. The whitespace assignments below then override tab,
        // newline, carriage return and space, so this order matters.
        for (int i = 0; i <= 0x20; i++) {
            bytes[i] = 127;
        }
        bytes['\t'] = 3;
        bytes['\n'] = 3;
        bytes['\r'] = 3;
        bytes[' '] = 3;
        bytes[','] = 4;
        bytes[':'] = 5;
        bytes['{'] = 6;
        bytes['}'] = 7;
        bytes['['] = 8;
        bytes[']'] = 9;
        bytes['"'] = 1;
        bytes['\\'] = 2;
    }

    private CharByteTable() {
    }
}
