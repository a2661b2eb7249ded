/*
 * Drives HaloNet under Robolectric the way the web app does, calling check, install, status and
 * generate and reading each answer from the JavaScript it evaluates in a WebView. Every test
 * starts with the installed app at version 2.1 (code 21), a fresh ReleaseFeed reachable over HTTPS
 * and a random 200000-byte APK to publish. The helpers build a HaloNet whose update_url.txt asset
 * names a chosen feed, then pump the main looper until the next window callback appears and parse
 * its arguments as JSON. The tests cover version comparison, HTTPS and redirect limits, hourly
 * reuse of answers, the install grant, download size checks and the reasons given for the
 * on-device model.
 */
package com.selravan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HaloNetTest {
    /**
     * Holds the APK, the asset archives and the served files; JUnit deletes it after every test,
     * so nothing carries over.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Application app;
    private WebView webView;
    private ReleaseFeed feed;
    private File apk;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        webView = new WebView(app);
        // Gives the installed app version name 2.1 and code 21, the baseline every check compares
        // with: a feed code of 22 is newer, while 21 or 20 is not.
        PackageInfo installed = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName());
        installed.versionName = "2.1";
        installed.setLongVersionCode(21);
        // Robolectric keeps this grant in a static, past the test that gave it.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        ReleaseFeed.trust();
        feed = new ReleaseFeed();
        apk = temp.newFile("selravan-2.2.apk");
        byte[] bytes = new byte[200000];
        // A fixed seed writes the same 200000 bytes on every run, so the reported size and the
        // byte comparison after download stay repeatable.
        new Random(22).nextBytes(bytes);
        Files.write(apk.toPath(), bytes);
    }

    @After
    public void tearDown() {
        // Closes the feed after each test; a closed feed cannot be reached, which the
        // unreachable-feed test relies on.
        feed.close();
    }

    /**
     * The app's context, but with assets holding only update_url.txt with the given line: the
     * asset of a build whose feed is set. HaloNet is created with it as the presenter does.
     */
    private HaloNet haloNet(String feedLine) throws Exception {
        // A throwaway archive whose only entry is assets/update_url.txt; AssetManager loads it as
        // an asset path, so the wrapper's assets hold only that file.
        File assetApk = temp.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(assetApk))) {
            zip.putNextEntry(new ZipEntry("assets/update_url.txt"));
            // The first line is a # comment and the feed line comes second, so HaloNet must skip
            // comment lines to find the feed.
            zip.write(("# The release feed of this test run.\n" + feedLine + "\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        final AssetManager assets = new AssetManager();
        assets.addAssetPath(assetApk.getPath());
        Context context = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }

            // Returns the wrapper itself, so code that switches to the application context still
            // reads these assets instead of the app's shipped ones.
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        return new HaloNet(context, webView);
    }

    /** The next window.function(id, answer) call the web app gets, as [id, answer]. */
    private JSONArray next(String function) throws Exception {
        ShadowWebView view = shadowOf(webView);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Compared by reference below, so any later evaluation that passes a different String
        // object counts as new, even when its text is identical.
        String before = view.getLastEvaluatedJavascript();
        // At most 2000 rounds; idle rounds sleep 10 ms so background threads can post to the main
        // looper, which caps a wait that stays idle at about 20 seconds.
        for (int wait = 0; wait < 2000; wait++) {
            if (main.isIdle()) {
                Thread.sleep(10);
                continue;
            }
            // Runs a single task before looking, so the first new evaluation is caught before a
            // later task overwrites it.
            main.runOneTask();
            String js = view.getLastEvaluatedJavascript();
            if (js != before) {
                String call = "window." + function + " && window." + function + "(";
                // Every answer must be guarded by a window.function existence check and end in );,
                // or the assertion fails and shows the script.
                assertTrue(js, js.startsWith(call) && js.endsWith(");"));
                // Cuts off the prefix and the trailing ); and brackets the rest: window.f &&
                // window.f("c",{...}); becomes the array ["c",{...}].
                return new JSONArray("[" + js.substring(call.length(), js.length() - 2) + "]");
            }
        }
        throw new AssertionError("no answer for " + function);
    }

    /** The update answers for id, up to the first that isn't download progress. */
    private List<JSONObject> updates(String id) throws Exception {
        List<JSONObject> answers = new ArrayList<>();
        // Collects answers until one whose state is not downloading; each must carry the same id,
        // so an answer for another id arriving in between fails here.
        do {
            JSONArray call = next("__haloUpdate");
            assertEquals(id, call.getString(0));
            answers.add(call.getJSONObject(1));
        } while (answers.get(answers.size() - 1).getString("state").equals("downloading"));
        return answers;
    }

    /**
     * Returns only the final answer and drops any download progress before it.
     */
    private JSONObject update(String id) throws Exception {
        List<JSONObject> answers = updates(id);
        return answers.get(answers.size() - 1);
    }

    /**
     * Always uses id c and hands back just the final state, such as off, current, available or
     * error.
     */
    private String check(HaloNet net, boolean force) throws Exception {
        net.check("c", force);
        return update("c").getString("state");
    }

    /**
     * Reads the next __haloModel call, checks its id and returns the answer as text.
     */
    private String model(String id) throws Exception {
        JSONArray call = next("__haloModel");
        assertEquals(id, call.getString(0));
        return call.getString(1);
    }

    /** Sends requests for path through the given number of redirects to location. */
    private void redirect(String path, int hops, String location) {
        String at = path;
        for (int hop = 1; hop <= hops; hop++) {
            // The last hop always targets location: redirect("/p", 3, L) moves /p to /p-1, /p-1 to
            // /p-2, then /p-2 to L; with one hop, /p goes straight to L.
            String to = hop == hops ? location : path + "-" + hop;
            feed.move(at, to);
            at = to;
        }
    }

    /** Lets the given minutes pass since the last latest.json fetch (Updater keeps real time). */
    private static void age(HaloNet net, long minutes) throws Exception {
        // Reaches the private updater and its checkedAt through reflection, so renaming either
        // field breaks this helper.
        Field field = HaloNet.class.getDeclaredField("updater");
        field.setAccessible(true);
        Updater updater = (Updater) field.get(net);
        Field checkedAt = Updater.class.getDeclaredField("checkedAt");
        checkedAt.setAccessible(true);
        // Moves checkedAt back by minutes times 60000 ms: age(net, 59) makes the last fetch look
        // 59 minutes old.
        checkedAt.setLong(updater, checkedAt.getLong(updater) - minutes * 60000L);
    }

    private File file(String text) throws Exception {
        File file = temp.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void updateCheckIsOffWithTheShippedAssetAndAnswersFromTheFeed() throws Exception {
        // The shipped asset leaves the check off, yet the answer still reports the installed 2.1
        // as current.
        new HaloNet(app, webView).check("c", false);
        JSONObject off = update("c");
        assertEquals("off", off.getString("state"));
        assertEquals("2.1", off.getString("current"));

        feed.publish(apk, 22, "2.2", "Faster start");
        // An asset that names the feed gives available, with the published version, the notes and
        // the APK's 200000-byte size.
        haloNet(feed.base()).check("c", false);
        JSONObject available = update("c");
        assertEquals("available", available.getString("state"));
        assertEquals("2.1", available.getString("current"));
        assertEquals("2.2", available.getString("version"));
        assertEquals("Faster start", available.getString("notes"));
        assertEquals(200000, available.getLong("size"));
    }

    @Test
    public void onlyANewerReleaseIsAvailable() throws Exception {
        // The feed line ends in a slash here, so joining it with latest.json must tolerate a
        // trailing slash.
        HaloNet net = haloNet(feed.base() + "/");
        feed.publish(apk, 21, "2.1", "");
        // Forced checks fetch every time: the equal code 21 and the older code 20 both answer
        // current, and only 22 answers available.
        assertEquals("current", check(net, true));
        feed.publish(apk, 20, "2.0", "");
        assertEquals("current", check(net, true));
        feed.publish(apk, 22, "2.2", "");
        assertEquals("available", check(net, true));
    }

    @Test
    public void anUnreachableOrMalformedFeedIsAnError() throws Exception {
        // A feed closed before use is unreachable, and the later case serves truncated JSON; both
        // must answer error, not off.
        ReleaseFeed gone = new ReleaseFeed();
        gone.close();
        assertEquals("error", check(haloNet(gone.base()), false));
        feed.serve("/latest.json", file("{\"versionCode\": 22, \"version\": "));
        assertEquals("error", check(haloNet(feed.base()), false));
    }

    @Test
    public void onlyHttpsIsUsed() throws Exception {
        feed.publish(apk, 22, "2.2", "");
        // A plain-HTTP feed line turns the check off without any fetch of latest.json.
        assertEquals("off", check(haloNet(feed.plainBase()), false));
        assertEquals(0, feed.hits("/latest.json"));

        // An HTTPS feed that redirects once to plain HTTP answers error, and the plain target is
        // never hit.
        redirect("/old/latest.json", 1, feed.plainBase() + "/latest.json");
        assertEquals("error", check(haloNet(feed.base() + "/old"), false));
        assertEquals(0, feed.hits("/latest.json"));

        // A manifest whose APK url is plain HTTP offers nothing: the check says current and
        // install fails with reason none.
        feed.serve("/plain/latest.json", file(new JSONObject().put("versionCode", 22)
                .put("version", "2.2").put("url", feed.plainBase() + "/" + apk.getName()).toString()));
        HaloNet net = haloNet(feed.base() + "/plain");
        assertEquals("current", check(net, false));
        net.install("i");
        assertEquals("none", update("i").getString("reason"));
    }

    @Test
    public void latestJsonFollowsUpToThreeRedirects() throws Exception {
        feed.publish(apk, 22, "2.2", "");
        // Three redirects still reach latest.json and answer available; four exceed the limit and
        // answer error.
        redirect("/three/latest.json", 3, "/latest.json");
        assertEquals("available", check(haloNet(feed.base() + "/three"), false));
        redirect("/four/latest.json", 4, "/latest.json");
        assertEquals("error", check(haloNet(feed.base() + "/four"), false));
    }

    @Test
    public void theApkFollowsUpToFourHttpsRedirects() throws Exception {
        // Grants the install permission so that install goes on to the download instead of asking
        // for it.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        feed.publish(apk, 22, "2.2", "");
        // The manifest takes a single hop, while the APK path gets the chain under test.
        feed.move("/a/latest.json", "/latest.json");
        // Four hops stay within the APK's limit: install reaches installing, then Robolectric's
        // session reports failed under id auto.
        redirect("/a/" + apk.getName(), 4, "/" + apk.getName());
        HaloNet net = haloNet(feed.base() + "/a");
        assertEquals("available", check(net, false));
        net.install("i");
        assertEquals("installing", update("i").getString("state"));
        assertEquals("failed", update("auto").getString("reason"));

        // Re-registering the chain with five hops goes past the limit.
        redirect("/a/" + apk.getName(), 5, "/" + apk.getName());
        net.install("i");
        assertEquals("too many redirects", update("i").getString("reason"));

        // A single hop to plain HTTP is refused with reason not https.
        redirect("/a/" + apk.getName(), 1, feed.plainBase() + "/" + apk.getName());
        net.install("i");
        assertEquals("not https", update("i").getString("reason"));
    }

    @Test
    public void aDownloadOfAnotherSizeIsDropped() throws Exception {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        feed.publish(apk, 22, "2.2", "");
        HaloNet net = haloNet(feed.base());
        assertEquals("available", check(net, false));
        // Appending 100 bytes after the check makes the served file 200100 bytes, while the
        // announced size stays 200000.
        Files.write(apk.toPath(), new byte[100], java.nio.file.StandardOpenOption.APPEND);
        net.install("i");
        JSONObject failed = update("i");
        assertEquals("error", failed.getString("state"));
        assertEquals("got 200100 of 200000 bytes", failed.getString("reason"));
        // A size mismatch must leave no cached APK behind and open no installer session.
        assertFalse(new File(app.getCacheDir(), "updates/selravan.apk").exists());
        assertTrue(app.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }

    @Test
    public void anUnforcedCheckWithinTheHourReusesTheLastAnswer() throws Exception {
        feed.publish(apk, 22, "2.2", "");
        HaloNet net = haloNet(feed.base());
        assertEquals("available", check(net, false));
        feed.publish(apk, 21, "2.1", "");
        // At 59 minutes the cached available answer is reused with one feed hit; one more minute
        // makes 60, and the unforced check fetches again.
        age(net, 59);
        assertEquals("available", check(net, false));
        assertEquals(1, feed.hits("/latest.json"));
        age(net, 1);
        assertEquals("current", check(net, false));
        assertEquals(2, feed.hits("/latest.json"));
        // A forced check fetches even right after a fresh one, which raises the hits to 3.
        assertEquals("current", check(net, true));
        assertEquals(3, feed.hits("/latest.json"));
    }

    @Test
    public void installAsksForTheGrantThenDownloadsAndCommits() throws Exception {
        feed.publish(apk, 22, "2.2", "");
        HaloNet net = haloNet(feed.base());
        // An install before any check has nothing to install and answers error with reason none.
        net.install("i");
        JSONObject none = update("i");
        assertEquals("error", none.getString("state"));
        assertEquals("none", none.getString("reason"));

        assertEquals("available", check(net, false));
        net.install("i");
        // Without the grant, install answers allow and opens the unknown-sources settings page for
        // this package.
        assertEquals("allow", update("i").getString("state"));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        net.install("i");
        JSONArray call = next("__haloUpdate");
        // The first answer after the grant is download progress, above 0 and at most 1.
        double progress = call.getJSONObject(1).getDouble("progress");
        assertEquals("downloading", call.getJSONObject(1).getString("state"));
        assertTrue(progress > 0 && progress <= 1);
        while (call.getJSONObject(1).getString("state").equals("downloading")) {
            assertEquals("i", call.getString(0));
            call = next("__haloUpdate");
        }
        // Robolectric's session answers the commit at once, with no status: a failure. That
        // answer and the install's own come from two threads, so either may come first.
        JSONArray other = next("__haloUpdate");
        // Whichever answer carries id i is the install's own; the other must be the session's
        // answer under auto.
        JSONArray own = call.getString(0).equals("i") ? call : other;
        JSONArray session = own == call ? other : call;
        assertEquals("installing", own.getJSONObject(1).getString("state"));
        assertEquals("auto", session.getString(0));
        assertEquals("failed", session.getJSONObject(1).getString("reason"));
        // The cached copy must match the published APK byte for byte.
        assertArrayEquals(Files.readAllBytes(apk.toPath()),
                Files.readAllBytes(new File(app.getCacheDir(), "updates/selravan.apk").toPath()));
        List<PackageInstaller.SessionInfo> sessions =
                app.getPackageManager().getPackageInstaller().getAllSessions();
        assertEquals(1, sessions.size());

        // The installer's answer: it needs the user's confirmation, then the user cancels.
        PendingIntent status = PendingIntent.getBroadcast(app, sessions.get(0).getSessionId(),
                new Intent("com.selravan.UPDATE_STATUS").setPackage(app.getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        // FLAG_NO_CREATE only finds an existing PendingIntent, so a non-null result proves a
        // status broadcast was registered under this session's id.
        assertNotNull(status);
        // A pending user action must make HaloNet start the confirmation intent it was handed.
        status.send(app, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, new Intent("android.content.pm.action.CONFIRM_INSTALL")));
        // Idling delivers the broadcast before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.content.pm.action.CONFIRM_INSTALL",
                shadowOf(app).getNextStartedActivity().getAction());
        // An aborted status is then reported under id auto as error with reason cancelled.
        status.send(app, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_ABORTED));
        JSONObject cancelled = update("auto");
        assertEquals("error", cancelled.getString("state"));
        assertEquals("cancelled", cancelled.getString("reason"));
    }

    @Test
    public void theModelIsUnsupportedOnThisMachineForItsHonestReasons() throws Exception {
        // Without an AICore package both calls report unsupported; generate's answer adds an
        // error: prefix and a space before the reason.
        HaloNet net = new HaloNet(app, webView);
        net.status("s");
        assertEquals("unsupported:AICore is not on this device", model("s"));
        net.generate("g", "Hello");
        assertEquals("error:unsupported AICore is not on this device", model("g"));

        PackageInfo aicore = new PackageInfo();
        aicore.packageName = "com.google.android.aicore";
        aicore.applicationInfo = new ApplicationInfo();
        aicore.applicationInfo.packageName = aicore.packageName;
        // Registers AICore and then disables it; a new HaloNet is built after each package change
        // before asking again.
        shadowOf(app.getPackageManager()).installPackage(aicore);
        app.getPackageManager().setApplicationEnabledSetting(aicore.packageName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        net = new HaloNet(app, webView);
        net.status("s");
        assertEquals("unsupported:AICore is turned off", model("s"));

        app.getPackageManager().setApplicationEnabledSetting(aicore.packageName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        net = new HaloNet(app, webView);
        net.generate("g", "Hello");
        // With AICore enabled, both calls name the missing Gemini add-on instead.
        assertEquals("error:unsupported this build has no Gemini add-on", model("g"));
        net.status("s");
        assertEquals("unsupported:this build has no Gemini add-on", model("s"));
    }
}
