package unnamed;

/**
 * Handles the extension fields of a message.
 */
public final class ExtensionSupport {
}
