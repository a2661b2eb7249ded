package unnamed;

/**
 * The continuation a SuspendContinuation2 resumes.
 */
public interface Continuation extends CompletionTarget {
}
