/*
 * Declares the calls JSSystem answers for WebView script: logging sinks, device and advertising
 * identity, codec capability limits, screen saver and exit control, and the BLE permission flow.
 */
package com.spotify.tv.android.bindings.js;

public interface JSSystemApi {
    void askForBleProximityPermission();

    void enableBleCapabilitiesBit(boolean enabled);

    void error(String log);

    void exitApplication();

    String getAdvertisingId();

    String getBrandName();

    String getClientSecret();

    String getContainerInternalVersionName();

    String getDeviceId();

    String getDisplayName();

    String getLastRememberMeInfo();

    /**
     * In JSSystem these codec queries return -1 (or -1.0 for the per-size frame rate) when no
     * decoder handles mimeType, and otherwise read only the first matching decoder.
     */
    int getMaximumVideoBitRate(String mimeType);

    int getMaximumVideoFrameRate(String mimeType);

    double getMaximumVideoFrameRateFor(String mimeType, int width, int height);

    int getMaximumVideoHeight(String mimeType);

    int getMaximumVideoHeightFor(String mimeType, int width);

    int getMaximumVideoWidth(String mimeType);

    int getMaximumVideoWidthFor(String mimeType, int height);

    String getModelName();

    boolean hasSystemFeature(String featureId);

    void info(String log);

    boolean isLimitAdTrackingEnabled();

    boolean isSecurePlaybackSupported(String mimeType);

    boolean localDiscoveryEnabled();

    void log(String log);

    void notifyVoiceAssistant(String json);

    void setOSKModeEnabled(boolean isOSKModeEnabled);

    void setScreenSaver(boolean enabled);

    /**
     * Meant to be called alongside askForBleProximityPermission, since its answer depends on the
     * preference flag that method stores.
     */
    boolean shouldShowBleProximityDialog();

    void warn(String log);
}
