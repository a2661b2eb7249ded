/*
 * Builds the device configuration JSON string: identity fields, the caller's volume, and three
 * derived capability values. Each capability check lowercases and trims the device brand, then
 * compares it with fixed brand sets or values, and volume steps also depend on whether the
 * platform lets the volume change.
 */
package com.spotify.tv.android.bindings.tvbridge;

import android.content.Context;
import android.media.AudioManager;

import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfo;
import unnamed.Logger;
import unnamed.Preconditions;
import unnamed.StringUtils;

public final class TVBridgeConfigHelper {
    /**
     * Reported as volume_steps when an AudioManager is present and its volume is not fixed.
     */
    private static final int DEFAULT_VOLUME_STEPS = 32;
    /**
     * Reported when the brand is in the volume set, no AudioManager is available, or the volume is
     * fixed.
     */
    private static final int VOLUME_STEPS_NOT_SUPPORTED = -1;
    public static final TVBridgeConfigHelper INSTANCE = new TVBridgeConfigHelper();

    private final int getVolumeSteps(Context context) {
        // The brand is normalised so that, for example, " Amazon " matches the entry "amazon".
        String brand = DeviceInfo.getBrand().toLowerCase(Locale.ROOT);
        Preconditions.checkNotNullExpressionValue(brand, "toLowerCase(...)");
        String brandName = StringUtils.trim(brand).toString();
        if (BRANDS_THAT_DO_NOT_SUPPORT_VOLUME.contains(brandName)) {
            Preconditions.checkNotNullParameter("[TVBridgeConfigHelper.getVolumeSteps] Brand \"" + brandName
                    + "\" is black-listed for volume support", "message");

            return VOLUME_STEPS_NOT_SUPPORTED; // Brand is black-listed
        }
        Object systemService = context.getSystemService("audio");
        AudioManager audioManager;
        // The instanceof test also covers a null service, which leaves audioManager null.
        if ((systemService instanceof AudioManager)) {
            audioManager = (AudioManager) systemService;
        } else {
            audioManager = null;
        }
        int result;
        if ((audioManager == null) || (audioManager.isVolumeFixed())) {
            result = VOLUME_STEPS_NOT_SUPPORTED; // No audio manager or volume is fixed
        } else {
            result = DEFAULT_VOLUME_STEPS;
        }
        return result;
    }

    private final boolean videoAdEnabled(Context context) {
        String brand;

        // Fire TV devices always get false whatever their brand; other devices get false only when
        // the brand is "sky". Example: "Sky " becomes "sky" and returns false.
        if (!DeviceInfo.isFireTv(context)) {
            brand = DeviceInfo.getBrand().toLowerCase(Locale.US);
            Preconditions.checkNotNullExpressionValue(brand, "toLowerCase(...)");
            brand = StringUtils.trim(brand).toString();
            if (!"sky".equals(brand)) {
                return true;
            }
        }

        Preconditions.checkNotNullParameter("[TVBridgeConfigHelper.videoAdEnabled] Brand \"" + DeviceInfo.getBrand()
                + "\" does not allow video ad", "message");
        return false;
    }

    /**
     * Entries are compared exactly against the lowercased, trimmed brand.
     */
    private static final Set<String> BRANDS_THAT_DO_NOT_SUPPORT_VOLUME = SetsKt.setOf("amazon");
    private static final Set<String> BRANDS_THAT_DO_NOT_LOCAL_DISCOVERY = SetsKt.setOf("hilton");

    public final String getJsonConfig(Context context, int volume) {
        Preconditions.checkNotNullParameter(context, "context");
        JSONObject config = new JSONObject();
        // If a put throws, the keys already added stay in place and the partial object is still
        // returned; no exception reaches the caller.
        try {
            config.put("unique_id", DeviceInfo.getAndroidId(context));
            config.put("display_name", DeviceInfo.getAppDisplayName(context));
            config.put("model_name", DeviceInfo.getModelName());
            config.put("brand_name", DeviceInfo.getBrand());
            config.put("device_type", 5);
            // The caller's value is passed through without range checks.
            config.put("volume", volume);
            config.put("client_id", "YOUR_CLIENT_ID");
            config.put("product_id", TVBridge.PRODUCT_ID);
            config.put("volume_steps", INSTANCE.getVolumeSteps(context));
            // Both flags are written as the ints 1 or 0, not as JSON booleans.
            config.put("zeroconf_enabled", INSTANCE.localDiscoveryEnabled() ? 1 : 0); // 1 == enabled
            config.put("video_ad_enabled", INSTANCE.videoAdEnabled(context) ? 1 : 0); // 1 == enabled
        } catch (JSONException ex){
            Logger.error("[TVBridgeConfigHelper.getJsonConfig] Invalid json config");
        }
        return config.toString();
    }

    /**
     * Returns true unless the normalised brand is in the local-discovery set; for example,
     * "Hilton" gives false.
     */
    public final boolean localDiscoveryEnabled(){
        boolean discoveryEnabled = true;

        String brand = DeviceInfo.getBrand().toLowerCase(Locale.ROOT);
        Preconditions.checkNotNullExpressionValue(brand, "toLowerCase(...)");
        brand = StringUtils.trim(brand).toString();

        if (BRANDS_THAT_DO_NOT_LOCAL_DISCOVERY.contains(brand)) {
            Preconditions.checkNotNullParameter("[TVBridgeConfigHelper.localDiscoveryEnabled] Brand \"" + brand
                    + "\" is black-listed for local discovery support", "message");
            discoveryEnabled = false;
        }

        return discoveryEnabled;
    }

    private TVBridgeConfigHelper() {
    }
}
