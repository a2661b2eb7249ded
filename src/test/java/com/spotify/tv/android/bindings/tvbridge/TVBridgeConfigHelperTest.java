package com.spotify.tv.android.bindings.tvbridge;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sun.misc.Unsafe;
import unnamed.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TVBridgeConfigHelperTest {
    private JSONObject configFor(String manufacturer) throws Exception {
        // DeviceInfo reads Build.MANUFACTURER once into a constant; the test swaps it.
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Unsafe unsafe = (Unsafe) unsafeField.get(null);
        DeviceInfo.getBrand();
        Field field = DeviceInfo.class.getField("manufacturer");
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), manufacturer);
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "android_id", "abc123");
        return new JSONObject(TVBridgeConfigHelper.INSTANCE.getJsonConfig(context, 4000));
    }

    @Test
    public void configCarriesDeviceAndDefaultCapabilities() throws Exception {
        JSONObject config = configFor("LG Electronics");
        assertEquals("abc123", config.getString("unique_id"));
        assertEquals("LGElectronics", config.getString("brand_name"));
        assertEquals(4000, config.getInt("volume"));
        assertEquals(32, config.getInt("volume_steps"));
        assertEquals(1, config.getInt("zeroconf_enabled"));
        assertEquals(1, config.getInt("video_ad_enabled"));
    }

    @Test
    public void blockListedBrandsLoseTheirFeatures() throws Exception {
        assertEquals(-1, configFor("Amazon").getInt("volume_steps"));
        assertEquals(0, configFor("Amazon").getInt("video_ad_enabled"));
        assertEquals(0, configFor(" Hilton").getInt("zeroconf_enabled"));
        assertEquals(0, configFor("Sky").getInt("video_ad_enabled"));
    }
}
