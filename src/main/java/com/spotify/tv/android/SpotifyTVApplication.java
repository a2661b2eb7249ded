/*
 * Sets up the process-wide application. The constructor builds the component manager that
 * ComponentManagerHolder exposes. onCreate tags Crashlytics reports with the experience, display
 * name, model, device type and installation id before AppStartup runs, so a crash during startup
 * already carries those keys. Finally it registers an AppObserver with ProcessOwner's registry.
 */
package com.spotify.tv.android;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.AppObserver;
import unnamed.AppStartup;
import unnamed.ComponentManager;
import unnamed.ComponentManagerHolder;
import unnamed.ComponentSupplier;
import unnamed.CrashReporting;
import unnamed.DeviceInfo;
import unnamed.Logger;
import unnamed.ProcessOwner;

public class SpotifyTVApplication extends Application implements ComponentManagerHolder {

    /**
     * Created once per Application instance and final, so every lookup through the holder
     * interface returns the same manager.
     */
    public final ComponentManager appComponent;

    public static final int DEFAULT_FLAGS = 0;

    public SpotifyTVApplication() {
        appComponent = new ComponentManager(new ComponentSupplier(1));
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        Logger.info("[SpotifyTVApplication] onCreate");
        FirebaseCrashlytics crashlytics = CrashReporting.crashlytics;
        crashlytics.setCustomKey("experience", "full_experience");
        crashlytics.setCustomKey("display_name", DeviceInfo.getAppDisplayName(this));
        crashlytics.setCustomKey("model_name", DeviceInfo.getModelName());
        crashlytics.setCustomKey("device_type", 5);
        crashlytics.setUserId(DeviceInfo.getInstallationId(this));
        AppStartup.initialize(this);

        ProcessOwner.INSTANCE.registry.register(new AppObserver());
    }
}
