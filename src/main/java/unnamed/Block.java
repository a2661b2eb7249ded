package unnamed;

/**
 * The work a BlockTask runs.
 */
public interface Block extends Runnable {
}
