package unnamed;

/**
 * Value holder for the exit part of an execution; compared by identity.
 */
public final class ExitData extends ExitInfo {
}
