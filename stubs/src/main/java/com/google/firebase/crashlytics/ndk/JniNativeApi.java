// Stand-in for the JNI bridge of the Firebase crash-reporting NDK library. This build has no
// native crash handler, so it only keeps the context it was made with.
package com.google.firebase.crashlytics.ndk;

import android.content.Context;

public final class JniNativeApi {
    public final Context context;

    public JniNativeApi(Context context) {
        this.context = context;
    }
}
