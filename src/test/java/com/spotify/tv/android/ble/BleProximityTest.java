/*
 * Checks BLE proximity end to end: when JSSystem offers the permission dialog, how a granted
 * request reaches SpotifyTVService and starts one BLE advertisement, and how the capabilities bit
 * changes the data being advertised. setUp switches the shadow Bluetooth adapter on and sets
 * android_id before every test. initializedService builds the service with the init action under a
 * television configuration and registers its binder, so the activity's bindService reaches this
 * instance. The shadow advertiser's request count and its last advertising data are what the tests
 * observe, so a restart shows up as new data at an unchanged count.
 */
package com.spotify.tv.android.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.spotify.tv.android.SpotifyTVActivity;
import com.spotify.tv.android.bindings.js.JSSystem;
import com.spotify.tv.android.presenter.SpotifyTVPresenterImpl;
import com.spotify.tv.android.service.SpotifyTVService;
import com.spotify.tv.android.service.SpotifyTVServiceApi;
import com.spotify.tv.android.service.SpotifyTVServiceConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;

/** BLE proximity as the web app drives it through JSSystem, and the service that advertises. */
@RunWith(RobolectricTestRunner.class)
public class BleProximityTest {
    /**
     * Both permissions are asked for, checked and granted together.
     */
    private static final String[] PERMISSIONS = {"android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT"};
    /**
     * The action of the intent the activity sends to the service once the permissions are granted.
     */
    private static final String GRANTED = "com.spotify.tv.android.service.action.client.BLE_PERMISSIONS_GRANTED";

    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        // advertiser() later reads from this same adapter, so its shadow sees everything the
        // service starts.
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Every test starts with the adapter switched on.
        shadowOf(adapter).setEnabled(true);
        Settings.Secure.putString(app.getContentResolver(), "android_id", "device-1");
    }

    private void television() {
        // Without the television qualifier the service refuses init, as the last test relies on.
        RuntimeEnvironment.setQualifiers("television");
    }

    private JSSystem jsSystem(SpotifyTVActivity activity, SpotifyTVServiceApi service) {
        // With no service given, a new SpotifyTVServiceConnection with an empty callback is used.
        return new JSSystem(activity, new SpotifyTVPresenterImpl(activity),
                service != null ? service : new SpotifyTVServiceConnection(() -> { }));
    }

    private ShadowBluetoothLeAdvertiser advertiser() {
        return shadowOf(adapter.getBluetoothLeAdvertiser());
    }

    /** The advertisements running now. */
    private int advertisements() {
        return advertiser().getAdvertisementRequestCount();
    }

    /** The service as the activity starts it, bound for the activity's connection. */
    private ServiceController<SpotifyTVService> initializedService() {
        television();
        // The service gets create followed by a start with the init action, as flags 0 and startId
        // 1.
        ServiceController<SpotifyTVService> service = Robolectric.buildService(SpotifyTVService.class,
                new Intent("com.spotify.tv.android.service.action.client.ACTION_PERFORM_INIT")).create().startCommand(0, 1);
        // Maps the service's component to its binder, so a later bindService from the activity is
        // answered by this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpotifyTVService.class),
                service.get().onBind(new Intent()));
        return service;
    }

    @Test
    public void theDialogShowsWhileAPermissionIsMissingAndMayStillBeExplained() {
        // The activity is only built, not set up, since the dialog check needs no lifecycle.
        SpotifyTVActivity activity = Robolectric.buildActivity(SpotifyTVActivity.class).get();
        JSSystem js = jsSystem(activity, null);
        // Without the bluetooth_le system feature the dialog is never offered.
        assertFalse(js.shouldShowBleProximityDialog());

        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.bluetooth_le", true);
        // With the feature present and both permissions missing, the dialog is offered before any
        // request.
        assertTrue(js.shouldShowBleProximityDialog());

        // After a request, only while the system may still explain every permission.
        activity.getSharedPreferences("ble_permission_prefs", 0).edit().putBoolean("ble_permissions_requested", true).commit();
        // After a request, and with no rationale to show, the dialog is not offered.
        assertFalse(js.shouldShowBleProximityDialog());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        // A rationale for only one of the two permissions is not enough.
        assertFalse(js.shouldShowBleProximityDialog());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], true);
        assertTrue(js.shouldShowBleProximityDialog());

        shadowOf(app).grantPermissions(PERMISSIONS);
        // Once both permissions are held the dialog is not offered, even with rationales set.
        assertFalse(js.shouldShowBleProximityDialog());
    }

    @Test
    public void grantingTheRequestStartsAdvertisingOnce() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.bluetooth_le", true);
        ServiceController<SpotifyTVService> service = initializedService();
        // Init alone advertises nothing while the permissions are still missing.
        assertEquals(0, advertisements());
        // setup() runs the activity through its lifecycle before the request is made.
        SpotifyTVActivity activity = Robolectric.buildActivity(SpotifyTVActivity.class).setup().get();
        jsSystem(activity, null).askForBleProximityPermission();
        assertTrue(activity.getSharedPreferences("ble_permission_prefs", 0).getBoolean("ble_permissions_requested", false));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 is the code passed back in onRequestPermissionsResult below.
        assertEquals(1, request.requestCode);
        assertEquals(java.util.Arrays.asList(PERMISSIONS), java.util.Arrays.asList(request.requestedPermissions));

        shadowOf(app).grantPermissions(PERMISSIONS);
        // Grant results of 0 mean PERMISSION_GRANTED for both permissions.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
        // The intent to the service is started on the main looper, so it is idled before the
        // started services are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent told = null;
        // All started services are drained and the last one carrying the granted action is kept.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (GRANTED.equals(started.getAction())) {
                told = started;
            }
        }
        assertTrue(told != null);
        // Delivering that intent as startId 2 is what makes the service begin advertising.
        service.withIntent(told).startCommand(0, 2);
        assertEquals(1, advertisements());
        AdvertiseData advertised = advertiser().getLastAdvertisingData();
        // A repeated grant starts nothing new.
        service.withIntent(told).startCommand(0, 3);
        assertEquals(1, advertisements());
        // The same data object shows the advertisement was not restarted.
        assertSame(advertised, advertiser().getLastAdvertisingData());
    }

    @Test
    public void theCapabilitiesBitRestartsARunningAdvertisement() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.bluetooth_le", true);
        SpotifyTVActivity activity = Robolectric.buildActivity(SpotifyTVActivity.class).get();

        // Before init the bit is ignored: here init is refused, the device not being a TV.
        RuntimeEnvironment.setQualifiers("car");
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The service is created but never started, so no init runs.
        SpotifyTVService fresh = Robolectric.buildService(SpotifyTVService.class).create().get();
        // Setting the bit on an uninitialized service starts no advertisement.
        jsSystem(activity, (SpotifyTVServiceApi) fresh.onBind(new Intent())).enableBleCapabilitiesBit(true);
        assertEquals(0, advertisements());
        assertNull(advertiser().getLastAdvertisingData());

        // Permissions were granted above, so init now starts advertising at once.
        SpotifyTVService service = initializedService().get();
        JSSystem js = jsSystem(activity, (SpotifyTVServiceApi) service.onBind(new Intent()));
        assertEquals(1, advertisements());
        // The first byte of the manufacturer data under key 0xFFFF starts at 0.
        assertEquals(0, advertiser().getLastAdvertisingData().getManufacturerSpecificData().get(0xFFFF)[0]);
        js.enableBleCapabilitiesBit(true);
        // The count stays at 1 while the data changes, so the running advertisement was replaced
        // rather than a second one added.
        assertEquals(1, advertisements());
        AdvertiseData advertised = advertiser().getLastAdvertisingData();
        assertEquals(1, advertised.getManufacturerSpecificData().get(0xFFFF)[0]);
        // Setting the bit to the value it already has leaves the advertisement as it is.
        js.enableBleCapabilitiesBit(true);
        assertSame(advertised, advertiser().getLastAdvertisingData());
    }
}
