/*
 * Carries only the integer kind given at construction.
 */
package unnamed;

/**
 * A module of serializers, built with a kind.
 */
public final class SerializerModule {
    public final int kind;

    public SerializerModule(int kind) {
        this.kind = kind;
    }
}
