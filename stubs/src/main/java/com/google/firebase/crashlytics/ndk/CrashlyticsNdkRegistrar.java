// Stand-in for the component registrar of the Firebase crash-reporting NDK library; it is only
// held by the creator in NdkComponentCreator.java.
package com.google.firebase.crashlytics.ndk;

public final class CrashlyticsNdkRegistrar {
}
