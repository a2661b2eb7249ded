package unnamed;

/**
 * A queue of tasks on a task runner (a).
 */
public final class wF {
    public final xF a;

    public wF(xF a) {
        this.a = a;
    }
}
