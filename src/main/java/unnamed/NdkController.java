/*
 * Bundles the context, the JNI bridge and the crash-file locator used for native crash handling.
 * All three are final and are set together in the constructor.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.crashlytics.ndk.JniNativeApi;

/**
 * Native crash handling: the native side and the files it writes.
 */
public final class NdkController {
    public final Context context;
    public final JniNativeApi nativeApi;
    public final NdkFiles files;

    public NdkController(Context context, JniNativeApi nativeApi, NdkFiles files) {
        this.context = context;
        this.nativeApi = nativeApi;
        this.files = files;
    }
}
