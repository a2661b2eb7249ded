/*
 * Lets a caller ask separately whether something is ready and whether it is closed.
 */
package unnamed;

public interface Readiness {
    boolean isClosed();

    boolean isReady();
}
