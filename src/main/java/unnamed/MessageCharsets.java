package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset message strings use.
 */
public final class MessageCharsets {
    public static final Charset defaultCharset = StandardCharsets.UTF_8;

    private MessageCharsets() {
    }
}
