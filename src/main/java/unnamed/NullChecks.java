package unnamed;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(Object value, String name) {
        Preconditions.checkNotNullParameter(value, name);
    }
}
