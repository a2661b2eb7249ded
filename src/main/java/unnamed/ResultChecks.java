/*
 * Rethrows the exception carried inside a FailureResult.
 */
package unnamed;

/**
 * The failure check on a returned result.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    /** Throws the exception a FailureResult carries; any other result passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof FailureResult) {
            // sneakyThrow never returns; the throw keyword is there only to satisfy the compiler.
            throw ResultChecks.<RuntimeException>sneakyThrow(((FailureResult) result).exception);
        }
    }

    /**
     * Casting to the type parameter lets a checked exception be thrown from a method that declares
     * none. The cast is erased, so the original throwable is thrown unchanged.
     */
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
