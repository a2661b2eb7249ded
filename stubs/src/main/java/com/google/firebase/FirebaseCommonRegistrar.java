// Stand-in for the component registrar of the Firebase common library (com.google.firebase).
// It only offers the helper that makes a value safe to put into a user-agent string.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /**
     * Returns the value with spaces and slashes, which would split a user-agent entry, replaced
     * by underscores.
     */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
