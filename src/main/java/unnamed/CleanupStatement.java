/*
 * A callback with no arguments that runs one update or delete statement.
 */
package unnamed;

/**
 * Run once the invalidated rows of the modification log have been read.
 */
public interface CleanupStatement {
    void executeUpdateDelete();
}
