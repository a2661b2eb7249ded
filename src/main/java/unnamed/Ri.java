package unnamed;

/** A function of one argument. */
public interface Ri {
    Object e(Object argument);
}
