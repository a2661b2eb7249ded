/*
 * Runs a non-connectable, balanced-mode BLE advertisement that follows the manager's lifecycle.
 * start checks hardware support and the runtime permissions, startAdvertising builds and launches
 * the advertisement, and stop tears it down before the base marks the manager stopped.
 * capabilitiesBit is read only when advertising starts, so a change to it takes effect only after
 * a stop and a fresh start.
 */
package com.spotify.tv.android.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.pm.PackageManager;

import com.spotify.tv.android.model.manager.AbstractManager;

import unnamed.BlePermissions;
import unnamed.Logger;
import unnamed.SelfPermissions;

/**
 * Advertises this device over Bluetooth LE so nearby phones can find it. The advertisement carries
 * one byte of manufacturer data whose bit 0 is the capabilities bit. advertiser is set while an
 * advertisement runs and null otherwise.
 */
public final class BleProximityManager extends AbstractManager {
    /** 0xFFFF is the company id the Bluetooth SIG keeps for tests and internal use. */
    public static final int MANUFACTURER_ID = 0xFFFF;

    /**
     * Fixed at construction from the package manager's LE feature flag; when it is false, start
     * never advertises.
     */
    public final boolean supported;
    public BluetoothLeAdvertiser advertiser;
    public boolean capabilitiesBit;

    /**
     * The same callback object is passed to both startAdvertising and stopAdvertising, because the
     * platform identifies the advertisement to stop by its callback. Only start failures are
     * logged.
     */
    public final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartFailure(int errorCode) {
            Logger.warn("[BleProximityManager] advertising failed: " + errorCode);
        }
    };

    public BleProximityManager(Context context) {
        super(context);
        this.supported = context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
    }

    /**
     * Starts advertising at once when the permissions were granted earlier; otherwise it waits for
     * BLE_PERMISSIONS_GRANTED.
     */
    @Override
    public void start() {
        super.start();
        // A non-null advertiser means an advertisement is already running, so a repeated start
        // does not launch a second one.
        if (!supported || advertiser != null) {
            return;
        }
        // Every listed permission must be granted; the first missing one returns quietly, with
        // nothing logged.
        for (String permission : BlePermissions.required()) {
            if (SelfPermissions.check(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        startAdvertising();
    }

    @Override
    public void stop() {
        // Advertising is stopped before the base clears started.
        stopAdvertising();
        super.stop();
    }

    /**
     * Without an adapter that is on, or without LE advertising, nothing starts and advertiser stays
     * null.
     */
    public final void startAdvertising() {
        BluetoothManager manager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        if (adapter == null || !adapter.isEnabled()) {
            Logger.warn("[BleProximityManager] Bluetooth is off, not advertising");
            return;
        }
        BluetoothLeAdvertiser leAdvertiser = adapter.getBluetoothLeAdvertiser();
        if (leAdvertiser == null) {
            Logger.warn("[BleProximityManager] LE advertising is not available");
            return;
        }
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED)
                .setConnectable(false)
                .build();
        AdvertiseData data = new AdvertiseData.Builder()
                .addManufacturerData(MANUFACTURER_ID, new byte[]{(byte) (capabilitiesBit ? 1 : 0)})
                .build();
        leAdvertiser.startAdvertising(settings, data, advertiseCallback);
        // Recorded so that stopAdvertising has something to stop and start skips a second launch.
        advertiser = leAdvertiser;
        Logger.info("[BleProximityManager] advertising, capabilities bit " + capabilitiesBit);
    }

    public final void stopAdvertising() {
        BluetoothLeAdvertiser leAdvertiser = advertiser;
        if (leAdvertiser == null) {
            return;
        }
        // Cleared before the stop call, so a second stopAdvertising returns early.
        advertiser = null;
        leAdvertiser.stopAdvertising(advertiseCallback);
    }
}
