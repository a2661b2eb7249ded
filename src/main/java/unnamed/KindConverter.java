package unnamed;

/**
 * Track kinds are numbered from zero; their ordinals count from one.
 */
public final class KindConverter {
    private KindConverter() {
    }

    public static int toOrdinal(int kind) {
        return kind + 1;
    }
}
