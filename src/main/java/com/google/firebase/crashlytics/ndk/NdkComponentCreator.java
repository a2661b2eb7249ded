/*
 * Builds the native crash component when the component container asks for it. It takes the Context
 * from the container, wires an NdkController over JNI and NdkFiles, and passes a flag that is true
 * when no unity_version string resource can be found.
 */
package com.google.firebase.crashlytics.ndk;

import android.content.Context;

import unnamed.ComponentCreator;
import unnamed.ComponentLookup;
import unnamed.NdkComponent;
import unnamed.NdkController;
import unnamed.NdkFiles;
import unnamed.ResourceHelper;

public final class NdkComponentCreator implements ComponentCreator {
    public final CrashlyticsNdkRegistrar registrar;

    public NdkComponentCreator(CrashlyticsNdkRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final Object create(ComponentLookup container) {
        // Dereferencing registrar fails fast with a NullPointerException if it was constructed
        // with null.
        this.registrar.getClass();
        Context context = (Context) container.get(Context.class);
        // true when no Unity version resource is bundled
        boolean noUnityVersion = ResourceHelper.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string") == 0;
        NdkController controller = new NdkController(context, new JniNativeApi(context), new NdkFiles(context));
        return new NdkComponent(controller, noUnityVersion);
    }
}
