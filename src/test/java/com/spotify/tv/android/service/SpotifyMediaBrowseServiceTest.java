/*
 * Exercises SpotifyMediaBrowseService under Robolectric. onGetRoot gives the full root id to
 * trusted callers and the empty root id to all others. Trust depends on the caller's package, its
 * uid and the signing certificate it has installed, which the tests set up through the shadow
 * package manager. The second test starts and binds SpotifyTVService first. A MediaBrowser
 * connected to the browse service then receives that service's media session token and an empty
 * child list.
 */
package com.spotify.tv.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.media.browse.MediaBrowser;
import android.media.session.MediaController;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpotifyMediaBrowseServiceTest {
    private static final String ROOT = "spotify_media_browser_root";
    private static final String EMPTY_ROOT = "spotify_media_browser_root_empty";
    /** The certificate allowed_media_browser_callers.xml lists for com.selravan.assistant. */
    private static final byte[] LISTED_CERT = Base64.decode("U2VscmF2YW4gdGVzdCBhc3Npc3RhbnQ=", Base64.DEFAULT);

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a package whose only signing certificate is the given bytes. Installing the same
     * name again replaces the earlier entry, and the last check of the first test relies on that.
     */
    private void install(String packageName, byte[] certificate) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature(certificate)};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private String root(SpotifyMediaBrowseService service, String packageName, int uid) {
        // Passes null root hints and compares only the returned root id.
        return service.onGetRoot(packageName, uid, null).rootId;
    }

    @Test
    public void onlyTrustedCallersGetTheFullRoot() {
        SpotifyMediaBrowseService service = Robolectric.buildService(SpotifyMediaBrowseService.class).create().get();
        // A uid of 1000 is let in whatever the package is, and so is the app's own package with
        // its own uid. An unknown package with an ordinary uid is not.
        assertEquals(ROOT, root(service, "com.any", 1000));
        assertEquals(ROOT, root(service, app.getPackageName(), Process.myUid()));
        assertEquals(EMPTY_ROOT, root(service, "com.unknown", 12345));

        // A package signed with the same certificate as the "android" package is let in; both get
        // the bytes 1, 2, 3 here.
        install("android", new byte[]{1, 2, 3});
        install("com.vendor.launcher", new byte[]{1, 2, 3});
        assertEquals(ROOT, root(service, "com.vendor.launcher", 12345));

        // The listed package must carry exactly the listed certificate, and either half on its own
        // gives the empty root.
        install("com.selravan.assistant", LISTED_CERT);
        assertEquals(ROOT, root(service, "com.selravan.assistant", 12345));
        // The listed certificate on another package, and the listed package with another one.
        install("com.other.app", LISTED_CERT);
        assertEquals(EMPTY_ROOT, root(service, "com.other.app", 12345));
        install("com.selravan.assistant", new byte[]{9, 9});
        assertEquals(EMPTY_ROOT, root(service, "com.selravan.assistant", 12345));
    }

    @Test
    public void aConnectedBrowserGetsTheAppsSessionAndNoChildren() {
        // The television qualifier lets SpotifyTVService initialize on ACTION_PERFORM_INIT, and an
        // android_id is stored before it starts.
        RuntimeEnvironment.setQualifiers("television");
        Settings.Secure.putString(app.getContentResolver(), "android_id", "device-1");
        SpotifyTVService tvService = Robolectric.buildService(SpotifyTVService.class,
                new Intent("com.spotify.tv.android.service.action.client.ACTION_PERFORM_INIT")).create().startCommand(0, 1).get();
        // From now on, binding SpotifyTVService from the app returns this instance's binder, so
        // the browse service started with ACTION_PERFORM_BIND reaches this same service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpotifyTVService.class),
                tvService.onBind(new Intent()));
        MediaSessionCompat session = tvService.playerStateManager.mediaSession;
        SpotifyMediaBrowseService service = Robolectric.buildService(SpotifyMediaBrowseService.class,
                new Intent("com.spotify.tv.android.service.action.client.ACTION_PERFORM_BIND")).create().startCommand(0, 1).get();
        // Runs the queued main-looper work so the bind to SpotifyTVService completes before the
        // browser connects.
        shadowOf(Looper.getMainLooper()).idle();
        ComponentName browseService = new ComponentName(app, SpotifyMediaBrowseService.class);
        // Registers the browse service's binder for the MediaBrowserService interface so that
        // MediaBrowser.connect finds it.
        shadowOf(app).setComponentNameAndServiceForBindService(browseService,
                service.onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));

        MediaBrowser browser = new MediaBrowser(app, browseService, new MediaBrowser.ConnectionCallback(), null);
        browser.connect();
        // connect and the later subscribe deliver their results on the main looper, so each call
        // is followed by idle before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.isConnected());
        assertEquals(ROOT, browser.getRoot());
        assertEquals(session.getSessionToken().getToken(), browser.getSessionToken());
        // The token must be usable: a MediaController built from it reports a package.
        assertNotNull(new MediaController(app, browser.getSessionToken()).getPackageName());

        List<List<MediaBrowser.MediaItem>> loaded = new ArrayList<>();
        // Any parent id is answered exactly once, with an empty list.
        browser.subscribe("any/parent", new MediaBrowser.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String parentId, List<MediaBrowser.MediaItem> children) {
                loaded.add(children);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0).isEmpty());
    }
}
