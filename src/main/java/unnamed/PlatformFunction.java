/*
 * An immutable name and kind on top of the inherited member map, which stays mutable.
 */
package unnamed;

/**
 * A named platform object or function of the script runtime; kind tells which one.
 */
public final class PlatformFunction extends ObjectFunction {
    public final String name;
    public final int kind;

    public PlatformFunction(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
