/*
 * Holds only the integer kind given at construction.
 */
package unnamed;

/**
 * Key of the sign-in API client; kind tells the clients apart.
 */
public final class SignInClientKey {
    public final int kind;

    public SignInClientKey(int kind) {
        this.kind = kind;
    }
}
