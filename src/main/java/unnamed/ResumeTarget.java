package unnamed;

/**
 * The continuation a SuspendContinuation resumes.
 */
public interface ResumeTarget extends CompletionTarget {
}
