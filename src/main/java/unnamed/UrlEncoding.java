/*
 * Percent-encodes a substring one code point at a time into a new string. isEscape tells whether a
 * '%' starts two hex digits, which decides how strict mode treats that '%'.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Percent-encoding of URL parts.
 */
public final class UrlEncoding {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private UrlEncoding() {
    }

    /**
     * Encodes input[pos, limit) for a URL: control characters, DEL, the characters of encodeSet and
     * '%' (unless alreadyEncoded, and then only a '%' not starting an escape when strict), and
     * non-ASCII unless unicodeAllowed, as UTF-8 %XX escapes; with plusIsSpace a '+' is written
     * "%2B" (kept when alreadyEncoded). Each set bit of mask means "the default" for one argument:
     * 1 pos (0), 2 limit (the whole length), 8 alreadyEncoded, 16 strict, 64 unicodeAllowed (all
     * false).
     */
    public static String percentEncode(String input, int pos, int limit, String encodeSet,
            boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicodeAllowed,
            int mask) {
        // A set mask bit overrides whatever was passed, even a true flag.
        if ((mask & 1) != 0) pos = 0;
        if ((mask & 2) != 0) limit = input.length();
        if ((mask & 8) != 0) alreadyEncoded = false;
        if ((mask & 16) != 0) strict = false;
        if ((mask & 64) != 0) unicodeAllowed = false;
        StringBuilder out = new StringBuilder();
        int i = pos;
        while (i < limit) {
            int codePoint = input.codePointAt(i);
            int next = i + Character.charCount(codePoint);
            // Tested first, so with plusIsSpace a '+' is never checked against the encode set.
            if (codePoint == '+' && plusIsSpace) {
                out.append(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20 || codePoint == 0x7f
                    || (codePoint >= 0x80 && !unicodeAllowed)
                    || encodeSet.indexOf(codePoint) >= 0
                    || (codePoint == '%' && (!alreadyEncoded
                            || (strict && !isEscape(input, i, limit))))) {
                // Each UTF-8 byte becomes one escape; for example, 'é' gives bytes C3 A9, written
                // "%C3%A9".
                for (byte b : new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8)) {
                    // Masking after the shift undoes sign extension of negative bytes, keeping
                    // both indexes in 0..15.
                    out.append('%').append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
                }
            } else {
                out.appendCodePoint(codePoint);
            }
            i = next;
        }
        return out.toString();
    }

    private static boolean isEscape(String s, int pos, int limit) {
        // Needs two characters after the '%' before limit, so a "%4" at the end is not an escape
        // and is written "%254".
        return pos + 2 < limit && s.charAt(pos) == '%'
                && Character.digit(s.charAt(pos + 1), 16) != -1
                && Character.digit(s.charAt(pos + 2), 16) != -1;
    }
}
