package unnamed;

/**
 * The platform the code runs on, one shared instance. Subclasses pass their kind.
 */
public class Platform {
    private static final Platform INSTANCE = new Platform(0);

    protected Platform(int kind) {
    }

    public static Platform get() {
        return INSTANCE;
    }

    public static Platform getInstance() {
        return INSTANCE;
    }
}
