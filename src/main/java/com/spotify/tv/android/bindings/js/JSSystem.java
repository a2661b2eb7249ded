/*
 * Answers queries and commands from script running in a WebView, where each public method is
 * reachable through @JavascriptInterface. Some calls are answered straight from platform APIs such
 * as MediaCodecList, Settings.Secure and PackageManager. Others are forwarded to the service, view
 * or presenter passed to the constructor. The two BLE methods share state through the
 * "ble_permission_prefs" SharedPreferences file: askForBleProximityPermission sets
 * "ble_permissions_requested", and shouldShowBleProximityDialog consults permission rationales
 * only once that flag is set. Every codec query rescans the full codec list on each call and
 * caches nothing.
 */
package com.spotify.tv.android.bindings.js;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.spotify.tv.android.SpotifyTVActivity;
import com.spotify.tv.android.bindings.ClientAuth;
import com.spotify.tv.android.bindings.tvbridge.TVBridgeConfigHelper;
import com.spotify.tv.android.presenter.SpotifyTVPresenterImpl;
import com.spotify.tv.android.service.SpotifyTVServiceApi;
import com.spotify.tv.android.util.ContextSettingsResolver;

import java.util.Arrays;
import java.util.HashSet;

import unnamed.ArrayIterator;
import unnamed.BlePermissions;
import unnamed.DeviceInfo;
import unnamed.KeyCodes;
import unnamed.Logger;
import unnamed.MediaJsonUtils;
import unnamed.PermissionRationaleApi31;
import unnamed.PermissionRationaleApi32;
import unnamed.PermissionRequests;
import unnamed.Preconditions;
import unnamed.RequestCodeValidator;
import unnamed.ScreenSaverToggle;
import unnamed.SelfPermissions;
import unnamed.Strings;
import unnamed.TvPresenter;
import unnamed.SpotifyTVView;

public final class JSSystem implements JSSystemApi {

    private final SpotifyTVView view;
    private final TvPresenter presenter;
    private final SpotifyTVServiceApi service;
    /**
     * The same object as view, cast in the constructor and kept as a Context for settings, package
     * manager and preferences lookups.
     */
    private final Context context;

    public JSSystem(SpotifyTVView view, TvPresenter presenter, SpotifyTVServiceApi service) {
        Preconditions.checkNotNull(view, "view");
        Preconditions.checkNotNull(presenter, "presenter");
        Preconditions.checkNotNull(service, "service");
        this.view = view;
        this.presenter = presenter;
        this.service = service;
        // view must be a SpotifyTVActivity; any other SpotifyTVView implementation makes the
        // constructor throw ClassCastException.
        this.context = (SpotifyTVActivity) view;
    }

    @Override
    @JavascriptInterface
    public void error(String log) {
        Preconditions.checkNotNull(log, "log");
        Logger.error("[WebView] ERROR: %s", log);
    }

    @Override
    @JavascriptInterface
    public String getContainerInternalVersionName() {
        // A fixed literal that is not read from the package manager, so it stays the same whatever
        // build is installed.
        return "1.134.2";
    }

    @Override
    @JavascriptInterface
    public void info(String log) {
        Preconditions.checkNotNull(log, "log");
        Logger.info("[WebView] %s", log);
    }

    @Override
    @JavascriptInterface
    public void log(String log) {
        Preconditions.checkNotNull(log, "log");
    }

    @Override
    @JavascriptInterface
    public void warn(String log) {
        Preconditions.checkNotNull(log, "log");
        Logger.warn("[WebView] WARNING: %s", log);
    }

    @Override
    @JavascriptInterface
    public String getDeviceId() {
        return DeviceInfo.getAndroidId(this.context);
    }

    @Override
    @JavascriptInterface
    public String getDisplayName() {
        return DeviceInfo.getAppDisplayName(this.context);
    }

    @Override
    @JavascriptInterface
    public String getModelName() {
        return DeviceInfo.getModelName();
    }

    @Override
    @JavascriptInterface
    public String getBrandName() {
        return DeviceInfo.getBrand();
    }

    @Override
    @JavascriptInterface
    public String getClientSecret() {
        return ClientAuth.INSTANCE.getClientAuth();
    }

    @Override
    @JavascriptInterface
    public void notifyVoiceAssistant(String json) {
        Preconditions.checkNotNull(json, "json");
        // The raw JSON string is passed to the service unparsed; any interpretation happens there.
        this.service.handleVoiceResult(json);
    }

    @Override
    @JavascriptInterface
    public boolean localDiscoveryEnabled() {
        return TVBridgeConfigHelper.INSTANCE.localDiscoveryEnabled();
    }

    @Override
    @JavascriptInterface
    public String getAdvertisingId() {
        Context context = this.context;
        Preconditions.checkNotNull(context, "context");
        String advertisingId = null;
        // On a device without advertising settings, script receives null and the setting is never
        // read.
        if (DeviceInfo.hasAdvertisingSettings(context)) {
            // Reads the "advertising_id" key through the resolver held by ContextSettingsResolver;
            // the result can still be null if the key is absent.
            advertisingId = Settings.Secure.getString(new ContextSettingsResolver(context).resolver, "advertising_id");
        }
        return advertisingId;
    }

    @Override
    @JavascriptInterface
    public boolean isLimitAdTrackingEnabled() {
        Context context = this.context;
        Preconditions.checkNotNull(context, "context");
        // Short-circuits to false without advertising settings. Otherwise a missing key falls back
        // to 0 and gives false, while any stored nonzero value, e.g. 1, gives true.
        return DeviceInfo.hasAdvertisingSettings(context) && Settings.Secure.getInt(new ContextSettingsResolver(context).resolver, "limit_ad_tracking", 0) != 0;
    }

    @Override
    @JavascriptInterface
    public void setOSKModeEnabled(boolean isOSKModeEnabled) {
        // Writes a static field on KeyCodes, so the mode is shared process-wide and stays set
        // until script changes it again.
        KeyCodes.oskModeEnabled = isOSKModeEnabled;
    }

    @Override
    @JavascriptInterface
    public void exitApplication() {
        // The activity is finished first and the service shut down after it; both calls run on the
        // thread that delivered the script call.
        this.view.finish();
        this.service.shutdown();
    }

    @Override
    @JavascriptInterface
    public boolean isSecurePlaybackSupported(String mimeType) {
        Preconditions.checkNotNull(mimeType, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterator codecInfos = MediaJsonUtils.wrapArray(new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos());
        MediaCodecInfo codecInfo;
        // The outer loop walks ALL_CODECS, not just regular codecs, and skips encoders. The
        // labelled break leaves both loops at the first decoder whose supported types include
        // mimeType by exact, case-sensitive TextUtils.equals.
        codecs:
        while (true) {
            if (!codecInfos.hasNext()) {
                // Exhausting the list leaves codecInfo null, which is the "no decoder" signal
                // tested after the loops.
                codecInfo = null;
                break;
            }
            codecInfo = (MediaCodecInfo) codecInfos.next();
            if (!codecInfo.isEncoder()) {
                ArrayIterator supportedTypes = MediaJsonUtils.wrapArray(codecInfo.getSupportedTypes());
                while (true) {
                    if (!supportedTypes.hasNext()) {
                        break;
                    } else if (TextUtils.equals((String) supportedTypes.next(), mimeType)) {
                        break codecs;
                    }
                }
            }
        }
        // Only the first matching decoder is consulted: if the first decoder listing "video/avc"
        // lacks the feature, false is returned even when a later one has it. No matching decoder
        // also gives false.
        return codecInfo == null ? false : codecInfo.getCapabilitiesForType(mimeType).isFeatureSupported("secure-playback");
    }

    @Override
    @JavascriptInterface
    public int getMaximumVideoHeight(String mimeType) {
        Preconditions.checkNotNull(mimeType, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterator codecInfos = MediaJsonUtils.wrapArray(new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos());
        MediaCodecInfo codecInfo;
        codecs:
        while (true) {
            if (!codecInfos.hasNext()) {
                codecInfo = null;
                break;
            }
            codecInfo = (MediaCodecInfo) codecInfos.next();
            if (!codecInfo.isEncoder()) {
                ArrayIterator supportedTypes = MediaJsonUtils.wrapArray(codecInfo.getSupportedTypes());
                while (true) {
                    if (!supportedTypes.hasNext()) {
                        break;
                    } else if (TextUtils.equals((String) supportedTypes.next(), mimeType)) {
                        break codecs;
                    }
                }
            }
        }
        if (codecInfo == null) {
            // -1 tells script that no decoder handles mimeType, as in the other size, rate and
            // bitrate queries below.
            return -1;
        }
        // Takes the upper end of the decoder's supported height range; for a range of 64 to 2160
        // the result is 2160.
        Comparable upper = codecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities().getSupportedHeights().getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).intValue();
    }

    @Override
    @JavascriptInterface
    public int getMaximumVideoWidth(String mimeType) {
        Preconditions.checkNotNull(mimeType, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterator codecInfos = MediaJsonUtils.wrapArray(new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos());
        MediaCodecInfo codecInfo;
        // Same first-decoder lookup as above; only the capability read after it differs.
        codecs:
        while (true) {
            if (!codecInfos.hasNext()) {
                codecInfo = null;
                break;
            }
            codecInfo = (MediaCodecInfo) codecInfos.next();
            if (!codecInfo.isEncoder()) {
                ArrayIterator supportedTypes = MediaJsonUtils.wrapArray(codecInfo.getSupportedTypes());
                while (true) {
                    if (!supportedTypes.hasNext()) {
                        break;
                    } else if (TextUtils.equals((String) supportedTypes.next(), mimeType)) {
                        break codecs;
                    }
                }
            }
        }
        if (codecInfo == null) {
            return -1;
        }
        // Upper end of the supported width range of that first decoder, e.g. 3840 for a range of
        // 64 to 3840.
        Comparable upper = codecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities().getSupportedWidths().getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).intValue();
    }

    @Override
    @JavascriptInterface
    public int getMaximumVideoHeightFor(String mimeType, int width) {
        Preconditions.checkNotNull(mimeType, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterator codecInfos = MediaJsonUtils.wrapArray(new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos());
        MediaCodecInfo codecInfo;
        codecs:
        while (true) {
            if (!codecInfos.hasNext()) {
                codecInfo = null;
                break;
            }
            codecInfo = (MediaCodecInfo) codecInfos.next();
            if (!codecInfo.isEncoder()) {
                ArrayIterator supportedTypes = MediaJsonUtils.wrapArray(codecInfo.getSupportedTypes());
                while (true) {
                    if (!supportedTypes.hasNext()) {
                        break;
                    } else if (TextUtils.equals((String) supportedTypes.next(), mimeType)) {
                        break codecs;
                    }
                }
            }
        }
        if (codecInfo == null) {
            return -1;
        }
        // Heights allowed at the given width; the platform throws IllegalArgumentException for a
        // width the decoder does not support, and nothing here catches it.
        Comparable upper = codecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities().getSupportedHeightsFor(width).getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).intValue();
    }

    @Override
    @JavascriptInterface
    public int getMaximumVideoWidthFor(String mimeType, int height) {
        Preconditions.checkNotNull(mimeType, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterator codecInfos = MediaJsonUtils.wrapArray(new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos());
        MediaCodecInfo codecInfo;
        codecs:
        while (true) {
            if (!codecInfos.hasNext()) {
                codecInfo = null;
                break;
            }
            codecInfo = (MediaCodecInfo) codecInfos.next();
            if (!codecInfo.isEncoder()) {
                ArrayIterator supportedTypes = MediaJsonUtils.wrapArray(codecInfo.getSupportedTypes());
                while (true) {
                    if (!supportedTypes.hasNext()) {
                        break;
                    } else if (TextUtils.equals((String) supportedTypes.next(), mimeType)) {
                        break codecs;
                    }
                }
            }
        }
        if (codecInfo == null) {
            return -1;
        }
        // Mirror of the height query: widths allowed at the given height, with the same exception
        // for an unsupported height.
        Comparable upper = codecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities().getSupportedWidthsFor(height).getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).intValue();
    }

    @Override
    @JavascriptInterface
    public double getMaximumVideoFrameRateFor(String mimeType, int width, int height) {
        Preconditions.checkNotNull(mimeType, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterator codecInfos = MediaJsonUtils.wrapArray(new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos());
        MediaCodecInfo codecInfo;
        codecs:
        while (true) {
            if (!codecInfos.hasNext()) {
                codecInfo = null;
                break;
            }
            codecInfo = (MediaCodecInfo) codecInfos.next();
            if (!codecInfo.isEncoder()) {
                ArrayIterator supportedTypes = MediaJsonUtils.wrapArray(codecInfo.getSupportedTypes());
                while (true) {
                    if (!supportedTypes.hasNext()) {
                        break;
                    } else if (TextUtils.equals((String) supportedTypes.next(), mimeType)) {
                        break codecs;
                    }
                }
            }
        }
        if (codecInfo == null) {
            // The double sentinel -1.0 keeps the "no decoder" answer consistent with the int
            // queries.
            return -1.0d;
        }
        // This range holds doubles, so the upper end is returned without truncation, e.g. 59.94
        // stays 59.94 for a given width and height.
        Comparable upper = codecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities().getSupportedFrameRatesFor(width, height).getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).doubleValue();
    }

    @Override
    @JavascriptInterface
    public int getMaximumVideoFrameRate(String mimeType) {
        Preconditions.checkNotNull(mimeType, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterator codecInfos = MediaJsonUtils.wrapArray(new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos());
        MediaCodecInfo codecInfo;
        codecs:
        while (true) {
            if (!codecInfos.hasNext()) {
                codecInfo = null;
                break;
            }
            codecInfo = (MediaCodecInfo) codecInfos.next();
            if (!codecInfo.isEncoder()) {
                ArrayIterator supportedTypes = MediaJsonUtils.wrapArray(codecInfo.getSupportedTypes());
                while (true) {
                    if (!supportedTypes.hasNext()) {
                        break;
                    } else if (TextUtils.equals((String) supportedTypes.next(), mimeType)) {
                        break codecs;
                    }
                }
            }
        }
        if (codecInfo == null) {
            return -1;
        }
        // The size-independent frame rate range holds integers, so intValue loses nothing here.
        Comparable upper = codecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities().getSupportedFrameRates().getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).intValue();
    }

    @Override
    @JavascriptInterface
    public int getMaximumVideoBitRate(String mimeType) {
        Preconditions.checkNotNull(mimeType, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterator codecInfos = MediaJsonUtils.wrapArray(new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos());
        MediaCodecInfo codecInfo;
        codecs:
        while (true) {
            if (!codecInfos.hasNext()) {
                codecInfo = null;
                break;
            }
            codecInfo = (MediaCodecInfo) codecInfos.next();
            if (!codecInfo.isEncoder()) {
                ArrayIterator supportedTypes = MediaJsonUtils.wrapArray(codecInfo.getSupportedTypes());
                while (true) {
                    if (!supportedTypes.hasNext()) {
                        break;
                    } else if (TextUtils.equals((String) supportedTypes.next(), mimeType)) {
                        break codecs;
                    }
                }
            }
        }
        if (codecInfo == null) {
            return -1;
        }
        // Upper end of the decoder's bitrate range, in bits per second.
        Comparable upper = codecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities().getBitrateRange().getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).intValue();
    }

    @Override
    @JavascriptInterface
    public String getLastRememberMeInfo() {
        // Returns the service's stored credentials JSON string as-is, with no parsing or filtering
        // here.
        return this.service.getCredentialsJson();
    }

    @Override
    @JavascriptInterface
    public void setScreenSaver(boolean enabled) {
        // Script calls arrive off the main thread, so the toggle is posted to the main looper,
        // where window changes must be made. A new Handler is created per call, and the window is
        // read now but used when the Runnable runs.
        new Handler(Looper.getMainLooper()).post(new ScreenSaverToggle(enabled, this.view.getWindow()));
    }

    @Override
    @JavascriptInterface
    public void askForBleProximityPermission() {
        Activity activity;
        // The presenter must be a SpotifyTVPresenterImpl, otherwise this cast throws
        // ClassCastException; its activity field supplies the host for the request.
        SpotifyTVActivity presenterActivity = ((SpotifyTVPresenterImpl) this.presenter).activity;
        SpotifyTVActivity tvActivity = null;
        if (presenterActivity instanceof Activity) {
            tvActivity = presenterActivity;
        }
        // A null activity fails the instanceof test, so nothing is requested and the preference
        // flag is left untouched.
        if (tvActivity != null) {
            String[] bleProximityPermissions;
            // Below API 31 the legacy BLUETOOTH and BLUETOOTH_ADMIN permissions are used; from API
            // 31 the runtime BLUETOOTH_ADVERTISE and BLUETOOTH_CONNECT pair applies.
            if (Build.VERSION.SDK_INT < 31) {
                bleProximityPermissions = new String[]{
                        "android.permission.BLUETOOTH",
                        "android.permission.BLUETOOTH_ADMIN"
                };
            } else {
                bleProximityPermissions = new String[]{
                        "android.permission.BLUETOOTH_ADVERTISE",
                        "android.permission.BLUETOOTH_CONNECT"
                };
            }
            Preconditions.checkNotNull(tvActivity, "context");
            SharedPreferences prefs = tvActivity.getSharedPreferences("ble_permission_prefs", Context.MODE_PRIVATE);
            Preconditions.checkValueNotNull(prefs, "getSharedPreferences(...)");
            SharedPreferences.Editor editor = prefs.edit();
            // The flag is stored before the request is issued, so shouldShowBleProximityDialog
            // treats the permissions as asked even if the system dialog is dismissed. apply writes
            // to disk asynchronously, but later reads in this process see the value at once.
            editor.putBoolean("ble_permissions_requested", true);
            editor.apply();
            HashSet skippedIndices = new HashSet();
            for (int i = 0; i < bleProximityPermissions.length; i++) {
                String permission = bleProximityPermissions[i];
                // A null or empty entry aborts with IllegalArgumentException that names the whole
                // array.
                if (TextUtils.isEmpty(permission)) {
                    throw new IllegalArgumentException(Strings.concat(new StringBuilder("Permission request for permissions "), Arrays.toString(bleProximityPermissions), " must not contain null or empty values"));
                } else {
                    // Below API 33 a POST_NOTIFICATIONS entry is marked for skipping; neither
                    // two-element list here contains it, so no index is collected.
                    if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", bleProximityPermissions[i])) {
                        skippedIndices.add(i);
                    }
                }
            }
            int size = skippedIndices.size();
            String[] permissions = size > 0 ? new String[bleProximityPermissions.length - size] : null;
            String[] permissionsToRequest = permissions == null ? bleProximityPermissions : permissions;
            if (size <= 0) {
                activity = tvActivity;
            } else if (size == bleProximityPermissions.length) {
                // When every entry would be skipped, the method returns without any request.
                return;
            } else {
                int copied = 0;
                for (int i = 0; i < bleProximityPermissions.length; i++) {
                    if (!skippedIndices.contains(i)) {
                        permissionsToRequest[copied] = bleProximityPermissions[i];
                        copied++;
                    }
                }
                activity = tvActivity;
            }
            if (activity instanceof RequestCodeValidator) {
                // Request code 1 is validated only when the activity implements
                // RequestCodeValidator; it is the same code passed to the request below.
                FragmentActivity.checkForValidRequestCode(1);
            }
            PermissionRequests.request(tvActivity, bleProximityPermissions, 1);
        }
    }

    @Override
    @JavascriptInterface
    public boolean shouldShowBleProximityDialog() {
        Activity activity;
        boolean shouldShow = false;
        Context context = this.context;
        // The host must be an Activity because the rationale checks below need one; any other
        // context answers false.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity == null) {
            return false;
        }
        Preconditions.checkNotNull(context, "context");
        // Devices without Bluetooth LE never get the dialog and fall through to false.
        if (context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            String[] bleProximityPermissions = BlePermissions.required();
            int length = bleProximityPermissions.length;
            int i = 0;
            // The loop only advances while each permission is granted; if all are granted it ends
            // and the method returns false.
            while (i < length) {
                if (SelfPermissions.check(context, bleProximityPermissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    i++;
                    continue;
                }
                // at least one permission is missing
                String[] requiredPermissions = BlePermissions.required();
                int requiredCount = requiredPermissions.length;
                boolean allGranted = true;
                for (int j = 0; j < requiredCount; j++) {
                    // Re-checks the full list against the activity. The context and the activity
                    // are the same object, so this pass sees the same missing permission.
                    if (SelfPermissions.check(activity, requiredPermissions[j]) != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                // If the permissions were never requested, control skips to the final true so the
                // dialog can lead to the first request.
                if (!allGranted && activity.getSharedPreferences("ble_permission_prefs", Context.MODE_PRIVATE).getBoolean("ble_permissions_requested", false)) {
                    for (String permission : BlePermissions.required()) {
                        int sdk = Build.VERSION.SDK_INT;
                        boolean allowed = false;
                        // Below API 33, POST_NOTIFICATIONS counts as having no rationale.
                        // Otherwise the helper is chosen by SDK level: 32 and up, exactly 31, or
                        // older.
                        if (!(sdk < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission))) {
                            if (sdk >= 32) {
                                allowed = PermissionRationaleApi32.shouldShow(activity, permission);
                            } else if (sdk == 31) {
                                allowed = PermissionRationaleApi31.shouldShow(activity, permission);
                            } else {
                                allowed = PermissionRequests.shouldShowRationale(activity, permission);
                            }
                        }
                        if (!allowed) {
                            // Once requested, one permission without a rationale makes the answer
                            // false; e.g. BLUETOOTH_CONNECT with rationale true but
                            // BLUETOOTH_ADVERTISE false gives false.
                            return shouldShow;
                        }
                    }
                    // Every required permission still has a rationale, so the dialog is shown
                    // again.
                    return true;
                }
                return true;
            }
        }
        return shouldShow;
    }

    @Override
    @JavascriptInterface
    public void enableBleCapabilitiesBit(boolean enabled) {
        Preconditions.checkNotNull("[JSSystem] enableBleCapabilitiesBit: " + enabled, "message");
        this.service.enableBleCapabilitiesBit(enabled);
    }

    @Override
    @JavascriptInterface
    public boolean hasSystemFeature(String featureId) {
        Preconditions.checkNotNull(featureId, "featureId");
        Context context = this.context;
        // A null context answers false; otherwise any feature string, e.g.
        // "android.hardware.bluetooth_le", is checked with the package manager.
        return context != null ? context.getPackageManager().hasSystemFeature(featureId) : false;
    }
}
