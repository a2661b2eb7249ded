package unnamed;

/**
 * The unit value: the one instance returned where a call has no result.
 */
public final class pI {
    public static final pI a = new pI();

    private pI() {
    }
}
