// Stand-in for the component registrar of the Firebase installations library. This build
// carries no installations service, so the factory makes no component.
package com.google.firebase.installations;

import unnamed.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    /**
     * Would build the installations component from the container; returns null here.
     */
    public static Object createInstallations(ComponentContainer container) {
        return null;
    }
}
