/*
 * Shared constant for the charset of crash report text. It is the StandardCharsets UTF-8 instance,
 * so no lookup by name can fail.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charset of the text in crash reports.
 */
public final class ReportCharsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private ReportCharsets() {
    }
}
