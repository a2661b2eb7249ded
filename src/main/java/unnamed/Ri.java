package unnamed;

/**
 * A suspend function of one argument (the continuation it runs with).
 */
public interface Ri {
    Object e(Object continuation);
}
