/*
 * Serializes a string map to JSON and writes it to a per-session file whose name depends on the
 * internal flag.
 */
package unnamed;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes session metadata as JSON files in the file store.
 */
public final class MetadataStore {
    public final FileStore fileStore;

    public MetadataStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    /**
     * Replaces the session's keys file with the given keys. A failed write is logged and dropped.
     */
    public void writeKeys(String sessionId, Map<String, String> keys, boolean internal) {
        // Both files belong to the same session: true writes internal-keys and false writes keys.
        String name = internal ? "internal-keys" : "keys";
        // FileOutputStream truncates an existing file, so each call replaces the previous keys.
        // Try-with-resources closes the writer, which flushes it, and an IOException from the
        // close is caught too.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(this.fileStore.sessionFile(sessionId, name)), StandardCharsets.UTF_8)) {
            writer.write(new JSONObject(keys).toString());
        } catch (IOException e) {
            Logger.warn("Could not write %s of session %s: %s", name, sessionId, e);
        }
    }
}
