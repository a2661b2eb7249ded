/*
 * Holds the integer kind chosen at construction and nothing else.
 */
package unnamed;

/**
 * A dispatch scheduler built with a kind; MainScheduler holds the one of kind 28.
 */
public final class Scheduler {
    public final int kind;

    public Scheduler(int kind) {
        this.kind = kind;
    }
}
