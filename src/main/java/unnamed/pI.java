package unnamed;

/** The one "nothing" value a call returns when it has no result. */
public final class pI {
    public static final pI a = new pI();

    private pI() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
