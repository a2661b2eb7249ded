package unnamed;

/**
 * Value holder for the exception part of an execution; compared by identity.
 */
public final class ExceptionData extends ExceptionInfo {
}
