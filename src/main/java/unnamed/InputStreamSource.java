package unnamed;

/**
 * Supplies a value on invoke(), chosen by kind: kind 3 the PreparedRequest of the Request it holds,
 * kind 10 the input stream it holds.
 */
public final class InputStreamSource {
    public final int kind;
    public final Object target;

    public InputStreamSource(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object invoke() {
        switch (kind) {
            case 3:
                return new PreparedRequest((RequestSource) target);
            default:
                return target;
        }
    }
}
