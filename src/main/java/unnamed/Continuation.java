package unnamed;

/**
 * A continuation: what a suspended computation resumes when it is done.
 */
public interface Continuation {
}
