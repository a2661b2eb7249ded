package com.spotify.tv.android.bindings.js;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

import unnamed.ArrayIterable;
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
import unnamed.TextUtil;
import unnamed.TvPresenter;
import unnamed.SpotifyTVView;

public final class JSSystem implements JSSystemApi {

    private final SpotifyTVView view;
    private final TvPresenter presenter;
    private final SpotifyTVServiceApi service;
    private final Context context;

    public JSSystem(SpotifyTVView view, TvPresenter presenter, SpotifyTVServiceApi service) {
        Preconditions.checkNotNull(view, "view");
        Preconditions.checkNotNull(presenter, "presenter");
        Preconditions.checkNotNull(service, "service");
        this.view = view;
        this.presenter = presenter;
        this.service = service;
        this.context = (SpotifyTVActivity) view;
    }

    @Override
    @JavascriptInterface
    public void error(String s) {
        Preconditions.checkNotNull(s, "s");
        Logger.error("[WebView] ERROR: %s", s);
    }

    @Override
    @JavascriptInterface
    public String getContainerInternalVersionName() {
        return "1.134.2";
    }

    @Override
    @JavascriptInterface
    public void info(String s) {
        Preconditions.checkNotNull(s, "s");
        Logger.info("[WebView] %s", s);
    }

    @Override
    @JavascriptInterface
    public void log(String s) {
        Preconditions.checkNotNull(s, "s");
    }

    @Override
    @JavascriptInterface
    public void warn(String s) {
        Preconditions.checkNotNull(s, "s");
        Logger.warn("[WebView] WARNING: %s", s);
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
    public void notifyVoiceAssistant(String str) {
        Preconditions.checkNotNull(str, "json");
        this.service.handleVoiceResult(str);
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
        if (DeviceInfo.hasAdvertisingSettings(context)) {
            advertisingId = Settings.Secure.getString(new ContextSettingsResolver(context).resolver, "advertising_id");
        }
        return advertisingId;
    }

    @Override
    @JavascriptInterface
    public boolean isLimitAdTrackingEnabled() {
        Context context = this.context;
        Preconditions.checkNotNull(context, "context");
        return DeviceInfo.hasAdvertisingSettings(context) && Settings.Secure.getInt(new ContextSettingsResolver(context).resolver, "limit_ad_tracking", 0) != 0;
    }

    @Override
    @JavascriptInterface
    public void setOSKModeEnabled(boolean b) {
        KeyCodes.oskModeEnabled = b;
    }

    @Override
    @JavascriptInterface
    public void exitApplication() {
        this.view.finish();
        this.service.shutdown();
    }

    @Override
    @JavascriptInterface
    public boolean isSecurePlaybackSupported(String str) {
        Preconditions.checkNotNull(str, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterable array = MediaJsonUtils.wrapArray(new MediaCodecList(1).getCodecInfos());
        MediaCodecInfo it;
        codecs:
        while (true) {
            if (!array.hasNext()) {
                it = null;
                break;
            }
            it = (MediaCodecInfo) array.next();
            if (!it.isEncoder()) {
                ArrayIterable array2 = MediaJsonUtils.wrapArray(it.getSupportedTypes());
                while (true) {
                    if (!array2.hasNext()) {
                        break;
                    } else if (TextUtil.textEquals((String) array2.next(), str)) {
                        break codecs;
                    }
                }
            }
        }
        return it == null ? false : it.getCapabilitiesForType(str).isFeatureSupported("secure-playback");
    }

    @Override
    @JavascriptInterface
    public int getMaximumVideoHeight(String str) {
        Preconditions.checkNotNull(str, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterable array = MediaJsonUtils.wrapArray(new MediaCodecList(1).getCodecInfos());
        MediaCodecInfo it;
        codecs:
        while (true) {
            if (!array.hasNext()) {
                it = null;
                break;
            }
            it = (MediaCodecInfo) array.next();
            if (!it.isEncoder()) {
                ArrayIterable array2 = MediaJsonUtils.wrapArray(it.getSupportedTypes());
                while (true) {
                    if (!array2.hasNext()) {
                        break;
                    } else if (TextUtil.textEquals((String) array2.next(), str)) {
                        break codecs;
                    }
                }
            }
        }
        if (it == null) {
            return -1;
        }
        Comparable upper = it.getCapabilitiesForType(str).getVideoCapabilities().getSupportedHeights().getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).intValue();
    }

    @Override
    @JavascriptInterface
    public int getMaximumVideoWidth(String str) {
        Preconditions.checkNotNull(str, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterable array = MediaJsonUtils.wrapArray(new MediaCodecList(1).getCodecInfos());
        MediaCodecInfo it;
        codecs:
        while (true) {
            if (!array.hasNext()) {
                it = null;
                break;
            }
            it = (MediaCodecInfo) array.next();
            if (!it.isEncoder()) {
                ArrayIterable array2 = MediaJsonUtils.wrapArray(it.getSupportedTypes());
                while (true) {
                    if (!array2.hasNext()) {
                        break;
                    } else if (TextUtil.textEquals((String) array2.next(), str)) {
                        break codecs;
                    }
                }
            }
        }
        if (it == null) {
            return -1;
        }
        Comparable upper = it.getCapabilitiesForType(str).getVideoCapabilities().getSupportedWidths().getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).intValue();
    }

    @Override
    @JavascriptInterface
    public int getMaximumVideoHeightFor(String str, int i) {
        Preconditions.checkNotNull(str, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterable array = MediaJsonUtils.wrapArray(new MediaCodecList(1).getCodecInfos());
        MediaCodecInfo it;
        codecs:
        while (true) {
            if (!array.hasNext()) {
                it = null;
                break;
            }
            it = (MediaCodecInfo) array.next();
            if (!it.isEncoder()) {
                ArrayIterable array2 = MediaJsonUtils.wrapArray(it.getSupportedTypes());
                while (true) {
                    if (!array2.hasNext()) {
                        break;
                    } else if (TextUtil.textEquals((String) array2.next(), str)) {
                        break codecs;
                    }
                }
            }
        }
        if (it == null) {
            return -1;
        }
        Comparable upper = it.getCapabilitiesForType(str).getVideoCapabilities().getSupportedHeightsFor(i).getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).intValue();
    }

    @Override
    @JavascriptInterface
    public int getMaximumVideoWidthFor(String str, int i) {
        Preconditions.checkNotNull(str, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterable array = MediaJsonUtils.wrapArray(new MediaCodecList(1).getCodecInfos());
        MediaCodecInfo it;
        codecs:
        while (true) {
            if (!array.hasNext()) {
                it = null;
                break;
            }
            it = (MediaCodecInfo) array.next();
            if (!it.isEncoder()) {
                ArrayIterable array2 = MediaJsonUtils.wrapArray(it.getSupportedTypes());
                while (true) {
                    if (!array2.hasNext()) {
                        break;
                    } else if (TextUtil.textEquals((String) array2.next(), str)) {
                        break codecs;
                    }
                }
            }
        }
        if (it == null) {
            return -1;
        }
        Comparable upper = it.getCapabilitiesForType(str).getVideoCapabilities().getSupportedWidthsFor(i).getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).intValue();
    }

    @Override
    @JavascriptInterface
    public double getMaximumVideoFrameRateFor(String str, int i, int i2) {
        Preconditions.checkNotNull(str, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterable array = MediaJsonUtils.wrapArray(new MediaCodecList(1).getCodecInfos());
        MediaCodecInfo it;
        codecs:
        while (true) {
            if (!array.hasNext()) {
                it = null;
                break;
            }
            it = (MediaCodecInfo) array.next();
            if (!it.isEncoder()) {
                ArrayIterable array2 = MediaJsonUtils.wrapArray(it.getSupportedTypes());
                while (true) {
                    if (!array2.hasNext()) {
                        break;
                    } else if (TextUtil.textEquals((String) array2.next(), str)) {
                        break codecs;
                    }
                }
            }
        }
        if (it == null) {
            return -1.0d;
        }
        Comparable upper = it.getCapabilitiesForType(str).getVideoCapabilities().getSupportedFrameRatesFor(i, i2).getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).doubleValue();
    }

    @Override
    @JavascriptInterface
    public int getMaximumVideoFrameRate(String str) {
        Preconditions.checkNotNull(str, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterable array = MediaJsonUtils.wrapArray(new MediaCodecList(1).getCodecInfos());
        MediaCodecInfo it;
        codecs:
        while (true) {
            if (!array.hasNext()) {
                it = null;
                break;
            }
            it = (MediaCodecInfo) array.next();
            if (!it.isEncoder()) {
                ArrayIterable array2 = MediaJsonUtils.wrapArray(it.getSupportedTypes());
                while (true) {
                    if (!array2.hasNext()) {
                        break;
                    } else if (TextUtil.textEquals((String) array2.next(), str)) {
                        break codecs;
                    }
                }
            }
        }
        if (it == null) {
            return -1;
        }
        Comparable upper = it.getCapabilitiesForType(str).getVideoCapabilities().getSupportedFrameRates().getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).intValue();
    }

    @Override
    @JavascriptInterface
    public int getMaximumVideoBitRate(String str) {
        Preconditions.checkNotNull(str, "mimeType");
        // first decoder that supports the MIME type
        ArrayIterable array = MediaJsonUtils.wrapArray(new MediaCodecList(1).getCodecInfos());
        MediaCodecInfo it;
        codecs:
        while (true) {
            if (!array.hasNext()) {
                it = null;
                break;
            }
            it = (MediaCodecInfo) array.next();
            if (!it.isEncoder()) {
                ArrayIterable array2 = MediaJsonUtils.wrapArray(it.getSupportedTypes());
                while (true) {
                    if (!array2.hasNext()) {
                        break;
                    } else if (TextUtil.textEquals((String) array2.next(), str)) {
                        break codecs;
                    }
                }
            }
        }
        if (it == null) {
            return -1;
        }
        Comparable upper = it.getCapabilitiesForType(str).getVideoCapabilities().getBitrateRange().getUpper();
        Preconditions.checkValueNotNull(upper, "getUpper(...)");
        return ((Number) upper).intValue();
    }

    @Override
    @JavascriptInterface
    public String getLastRememberMeInfo() {
        return this.service.getCredentialsJson();
    }

    @Override
    @JavascriptInterface
    public void setScreenSaver(boolean enabled) {
        new Handler(Looper.getMainLooper()).post(new ScreenSaverToggle(enabled, this.view.getWindow()));
    }

    @Override
    @JavascriptInterface
    public void askForBleProximityPermission() {
        Activity activity;
        SpotifyTVActivity context = ((SpotifyTVPresenterImpl) this.presenter).activity;
        SpotifyTVActivity sa = null;
        if (context instanceof Activity) {
            sa = context;
        }
        if (sa != null) {
            String[] bleProximityPermissions;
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
            Context context2 = (Context) sa;
            Preconditions.checkNotNull(context2, "context");
            SharedPreferences prefs = context2.getSharedPreferences("ble_permission_prefs", 0);
            Preconditions.checkValueNotNull(prefs, "getSharedPreferences(...)");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("ble_permissions_requested", true);
            editor.apply();
            HashSet indexOfPermissionsToRequest = new HashSet();
            for (int i = 0; i < bleProximityPermissions.length; i++) {
                String str = bleProximityPermissions[i];
                if (TextUtils.isEmpty(str)) {
                    throw new IllegalArgumentException(Strings.concat(new StringBuilder("Permission request for permissions "), Arrays.toString(bleProximityPermissions), " must not contain null or empty values"));
                } else {
                    if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", bleProximityPermissions[i])) {
                        indexOfPermissionsToRequest.add(i);
                    }
                }
            }
            int size = indexOfPermissionsToRequest.size();
            String[] permissions = size > 0 ? new String[bleProximityPermissions.length - size] : null;
            String[] permissionsToRequest = permissions == null ? bleProximityPermissions : permissions;
            if (size <= 0) {
                activity = (Activity) sa;
            } else if (size == bleProximityPermissions.length) {
                return;
            } else {
                int i = 0;
                for (int i2 = 0; i2 < bleProximityPermissions.length; i2++) {
                    if (!indexOfPermissionsToRequest.contains(i2)) {
                        int i3 = i + 1;
                        permissionsToRequest[i] = bleProximityPermissions[i2];
                        i = i3;
                    }
                }
                activity = (Activity) sa;
            }
            if (activity instanceof RequestCodeValidator) {
                FragmentActivity.checkForValidRequestCode(1);
            }
            PermissionRequests.request((Activity) sa, bleProximityPermissions, 1);
        }
    }

    @Override
    @JavascriptInterface
    public boolean shouldShowBleProximityDialog() {
        Activity activity;
        boolean shouldShow = false;
        Context context = this.context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity == null) {
            return false;
        }
        Preconditions.checkNotNull(context, "context");
        if (context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            Context context1 = this.context;
            Preconditions.checkNotNull(context1, "context");
            String[] bleProximityPermissions = BlePermissions.required();
            int length = bleProximityPermissions.length;
            int i = 0;
            while (i < length) {
                if (SelfPermissions.check(context1, bleProximityPermissions[i]) == 0) {
                    i++;
                    continue;
                }
                // at least one permission is missing
                String[] bleProximityPermissions2 = BlePermissions.required();
                int length2 = bleProximityPermissions2.length;
                boolean allGranted = true;
                for (int i2 = 0; i2 < length2; i2++) {
                    if (SelfPermissions.check(activity, bleProximityPermissions2[i2]) != 0) {
                        allGranted = false;
                        break;
                    }
                }
                if (!allGranted && activity.getSharedPreferences("ble_permission_prefs", 0).getBoolean("ble_permissions_requested", false)) {
                    for (String permission : BlePermissions.required()) {
                        int sdk = Build.VERSION.SDK_INT;
                        boolean allowed = false;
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
                            return shouldShow;
                        }
                    }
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
    public boolean hasSystemFeature(String str) {
        Preconditions.checkNotNull(str, "featureId");
        Context context = this.context;
        return context != null ? context.getPackageManager().hasSystemFeature(str) : false;
    }
}
