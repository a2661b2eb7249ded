package unnamed;

/**
 * Name and version of one library, contributed to the user agent.
 */
public interface LibraryVersion {
}
