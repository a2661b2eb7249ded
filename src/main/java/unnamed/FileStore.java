/*
 * Maps a session id and a file name to a path under one root directory.
 */
package unnamed;

import java.io.File;

/**
 * Root directory of the crash-report files, one subdirectory per session.
 */
public final class FileStore {
    public final File root;

    public FileStore(File root) {
        this.root = root;
    }

    /**
     * Returns the named file of a session, creating the session directory if needed.
     */
    public File sessionFile(String sessionId, String name) {
        File dir = new File(this.root, sessionId);
        // mkdirs also creates a missing root. Its result is ignored because it is false when the
        // directory already exists.
        dir.mkdirs();
        return new File(dir, name);
    }
}
