/*
 * Checks the JSON config that TVBridgeConfigHelper builds for a device: its id, brand name, volume
 * and capability flags, and that some manufacturers have capabilities turned off. Each case sets
 * the Robolectric build manufacturer and then loads fresh copies of the helper and
 * unnamed.DeviceInfo through a child class loader, so their static state is read after that
 * manufacturer is in place. The helper's static INSTANCE is then reached by reflection and
 * getJsonConfig is called with the application context and a volume. The string result is parsed
 * back into a JSONObject for the assertions.
 */
package com.spotify.tv.android.bindings.tvbridge;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;


@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TVBridgeConfigHelperTest {
    /**
     * DeviceInfo reads Build.MANUFACTURER once, when its class starts. Each device gets its own
     * copy of DeviceInfo and the helper, loaded after the device's manufacturer is set.
     */
    private JSONObject configFor(String manufacturer) throws Exception {
        // This must come before the classes are defined below, or their static state would hold
        // the previous manufacturer.
        ShadowBuild.setManufacturer(manufacturer);
        final ClassLoader parent = TVBridgeConfigHelper.class.getClassLoader();
        ClassLoader device = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // All other classes come from the parent, so Context and the JSON types stay the
                // very classes the test uses, and getMethod with Context.class still matches.
                if (!name.equals("unnamed.DeviceInfo") && !name.equals(TVBridgeConfigHelper.class.getName())) {
                    return super.loadClass(name, resolve);
                }
                // Under the per-name lock a second request for the same name returns the class
                // this loader already defined, since defining it twice would throw a LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded == null) {
                        // The bytes come from the compiled class file on the parent's classpath,
                        // so the copy is identical but belongs to this loader.
                        try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                            byte[] bytes = in.readAllBytes();
                            loaded = defineClass(name, bytes, 0, bytes.length);
                        } catch (IOException e) {
                            throw new ClassNotFoundException(name, e);
                        }
                    }
                    return loaded;
                }
            }
        };
        // Because the helper is defined by this loader, its own references to unnamed.DeviceInfo
        // resolve here too and pick up the fresh copy.
        Class<?> helper = device.loadClass(TVBridgeConfigHelper.class.getName());
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "android_id", "abc123");
        // Reflection is needed because this Class is not the test's TVBridgeConfigHelper, so
        // casting INSTANCE to it would throw ClassCastException.
        Object config = helper.getMethod("getJsonConfig", Context.class, int.class)
                .invoke(helper.getField("INSTANCE").get(null), context, 4000);
        return new JSONObject((String) config);
    }

    @Test
    public void configCarriesDeviceAndDefaultCapabilities() throws Exception {
        JSONObject config = configFor("LG Electronics");
        assertEquals("abc123", config.getString("unique_id"));
        // The space is dropped from the manufacturer: "LG Electronics" becomes "LGElectronics".
        assertEquals("LGElectronics", config.getString("brand_name"));
        // The volume handed to getJsonConfig, 4000, comes back unchanged.
        assertEquals(4000, config.getInt("volume"));
        assertEquals(32, config.getInt("volume_steps"));
        assertEquals(1, config.getInt("zeroconf_enabled"));
        assertEquals(1, config.getInt("video_ad_enabled"));
    }

    @Test
    public void blockListedBrandsLoseTheirFeatures() throws Exception {
        // Each configFor call builds a new loader, so calling it twice for the same brand reads
        // the manufacturer afresh each time.
        assertEquals(-1, configFor("Amazon").getInt("volume_steps"));
        assertEquals(0, configFor("Amazon").getInt("video_ad_enabled"));
        assertEquals(0, configFor(" Hilton").getInt("zeroconf_enabled"));
        assertEquals(0, configFor("Sky").getInt("video_ad_enabled"));
    }
}
