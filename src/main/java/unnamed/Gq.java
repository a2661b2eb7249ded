package unnamed;

/**
 * Holds the object a background task works on.
 */
public final class Gq {
    public Object o;
}
