/*
 * Immutable pairing of a name and bytes; the array is kept, not copied.
 */
package unnamed;

/**
 * Named file contents as they go into a crash report.
 */
public final class FilePayload {
    public final String filename;
    public final byte[] contents;

    public FilePayload(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
