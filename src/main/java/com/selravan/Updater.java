/*
 * Checks a release feed for a newer build of the installed package and installs it. check()
 * fetches latest.json on a background thread and caches the result for an hour in checkedAt and
 * release under the object's lock. It replies on the HaloNet channel "__haloUpdate" with the
 * caller's id. install() uses the release an earlier check() left behind, so check() must find one
 * first; it downloads the APK into the cache directory with progress replies, then streams it into
 * a PackageInstaller session. The session's outcome reaches a broadcast receiver registered once
 * per instance, which opens the confirmation screen or reports a failure under the id "auto".
 */
package com.selravan;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

// Keeps the installed Selravan build current. The release feed's base URL lives in
// assets/update_url.txt; the first line that is neither blank nor a comment is used, and
// without an https:// URL there updates are off. A newer release is downloaded over HTTPS
// and handed to PackageInstaller.

final class Updater {
    private static final String LOG = "SelravanUpdate";
    /**
     * Action of the package-scoped broadcast that installer sessions report to; commit() builds it
     * and registerReceiver() filters on it.
     */
    private static final String ACTION_STATUS = "com.selravan.UPDATE_STATUS";
    // How long a fetched latest.json is reused unless a check is forced.
    private static final long AUTO_CACHE_MS = 60L * 60L * 1000L;

    private final Context context;
    private final HaloNet net;
    /**
     * Zero means no fetch has completed yet, which makes the next check() fetch.
     */
    private long checkedAt;       // time of the last latest.json fetch
    /**
     * Null when the last fetch found nothing newer or no https APK URL; written and read only
     * under the object's lock.
     */
    private JSONObject release;   // a newer release, once one is found
    /**
     * Set under the lock, so the status receiver is registered at most once per instance.
     */
    private boolean receiverOn;
    /**
     * True while an install thread runs; install() ignores calls while it is set.
     */
    private volatile boolean busy;

    Updater(Context context, HaloNet net) {
        this.context = context;
        this.net = net;
    }

    /**
     * Returns 0 when the package info can't be read, so any positive versionCode in the feed then
     * counts as newer. Android P and later give the long version code, earlier releases the int
     * field.
     */
    long installedCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception ignored) {
            return 0L;
        }
    }

    /**
     * Empty rather than null, so the reply's current field always holds a string.
     */
    String installedName() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception ignored) {
            return "";
        }
    }

    /** The bundled update_url.txt, else ""; updates are off. */
    private String baseUrl() {
        try {
            InputStream in = context.getAssets().open("update_url.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line = "";
            String candidate;
            while ((candidate = reader.readLine()) != null) {
                candidate = candidate.trim();
                // Lines starting with # are comments; only the first other non-blank line is used.
                if (candidate.length() > 0 && !candidate.startsWith("#")) {
                    line = candidate;
                    break;
                }
            }
            reader.close();
            // Trailing slashes are stripped so that appending "/latest.json" gives a single slash;
            // a line ending in "feed//" becomes "feed".
            while (line.endsWith("/")) {
                line = line.substring(0, line.length() - 1);
            }
            return line.startsWith("https://") ? line : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    /** Replies with the current version and the update state:
     *  current, available, off, or error. */
    void check(final String id, final boolean force) {
        // The fetch runs off the caller's thread, and the run ends with one reply carrying the
        // given id.
        new Thread(new Runnable() { public void run() {
            JSONObject reply = new JSONObject();
            try {
                reply.put("current", installedName());
                String base = baseUrl();
                if (base.isEmpty()) {
                    reply.put("state", "off");
                } else {
                    JSONObject found;
                    // Fetching inside the lock makes a concurrent check() wait for the running
                    // fetch and then reuse its result instead of fetching again.
                    synchronized (Updater.this) {
                        // Refetch when forced or when the cached result is older than AUTO_CACHE_MS.
                        boolean fresh = force || checkedAt <= 0
                                || System.currentTimeMillis() - checkedAt >= AUTO_CACHE_MS;
                        if (fresh) {
                            // The t parameter carries the current time so each URL differs and no
                            // cache can serve an old copy. If the fetch or parse throws, checkedAt
                            // and release stay as they were, so the next call fetches again.
                            JSONObject latest = new JSONObject(fetchText(base + "/latest.json?t=" + System.currentTimeMillis()));
                            long code = latest.optLong("versionCode");
                            String apkUrl = latest.optString("url", "");
                            // With no url but a file name, the APK is taken to sit beside
                            // latest.json: file app.apk becomes base + "/app.apk".
                            if (apkUrl.isEmpty() && latest.optString("file", "").length() > 0) {
                                apkUrl = base + "/" + latest.optString("file");
                            }
                            // The resolved URL is written back so download() can read it from the
                            // cached release.
                            latest.put("url", apkUrl);
                            // A release counts only if its versionCode exceeds the installed one
                            // and its URL is https; feed 42 against installed 41 keeps it, while
                            // feed 41 clears release, so install() then answers none.
                            release = (code > installedCode() && apkUrl.startsWith("https://")) ? latest : null;
                            checkedAt = System.currentTimeMillis();
                            Log.i(LOG, "latest " + latest.optString("version") + " (" + code
                                    + "), installed " + installedCode());
                        }
                        found = release;
                    }
                    if (found == null) {
                        reply.put("state", "current");
                    } else {
                        reply.put("state", "available");
                        reply.put("version", found.optString("version"));
                        reply.put("notes", found.optString("notes", ""));
                        reply.put("size", found.optLong("size"));
                    }
                }
            } catch (Throwable any) {
                // Any failure, including a malformed latest.json, becomes the error state, so the
                // caller still gets a reply.
                Log.w(LOG, "check failed: " + any);
                try { reply.put("state", "error"); } catch (Exception ignored) { }
            }
            net.reply("__haloUpdate", id, reply.toString());
        } }, "halo-update-check").start();
    }

    /** Installs the pending release: opens the "Install unknown apps" screen if that grant is
     *  missing, otherwise downloads the APK and commits it to the PackageInstaller. */
    void install(final String id) {
        final JSONObject latest;
        // The release is read under the same lock check() writes it under.
        synchronized (this) {
            latest = release;
        }
        if (latest == null) {
            send(id, "error", "none");
            return;
        }
        // A second call while an install runs gets no reply.
        if (busy) {
            return;
        }
        busy = true;
        new Thread(new Runnable() { public void run() {
            try {
                // Without the "Install unknown apps" grant, send the user to its settings page;
                // if that page can't be opened, try the install anyway.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && !context.getPackageManager().canRequestPackageInstalls()) {
                    try {
                        context.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                Uri.parse("package:" + context.getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        // After "allow" the caller has to call install() again once the grant is
                        // given; nothing here resumes it.
                        send(id, "allow", null);
                        return;
                    } catch (Throwable ignored) { }
                }
                // The download and the commit both run on this background thread.
                File apk = download(id, latest);
                commit(apk);
                // "installing" only means the session was committed; the outcome arrives later at
                // the receiver registered in commit().
                send(id, "installing", null);
            } catch (Throwable any) {
                Log.w(LOG, "install failed: " + any);
                // The reason falls back to the exception's class name when it has no message.
                send(id, "error", any.getMessage() == null ? any.getClass().getSimpleName() : any.getMessage());
            } finally {
                // Cleared on every path, so a failed install can be retried.
                busy = false;
            }
        } }, "halo-update-install").start();
    }

    private File download(String id, JSONObject latest) throws Exception {
        File dir = new File(context.getCacheDir(), "updates");
        // Every file already in the updates folder is deleted first, so the folder holds only this
        // download.
        dir.mkdirs();
        File[] old = dir.listFiles();
        if (old != null) {
            for (File stale : old) {
                stale.delete();
            }
        }
        File apk = new File(dir, "selravan.apk");
        long total = latest.optLong("size");
        String url = latest.getString("url");
        HttpURLConnection connection = null;
        // Redirects are followed by hand, at most five requests, so each hop's scheme can be
        // checked; a Location is resolved against the URL that returned it.
        for (int hop = 0; hop < 5; hop++) {
            URL parsed = new URL(url);
            if (!"https".equals(parsed.getProtocol())) {
                throw new Exception("not https");
            }
            connection = (HttpURLConnection) parsed.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("User-Agent", "Selravan-TV/1.0 (updater)");
            int status = connection.getResponseCode();
            // A 3xx without Location falls through to the status check and fails as "http 3xx".
            if (status >= 300 && status < 400 && connection.getHeaderField("Location") != null) {
                url = new URL(parsed, connection.getHeaderField("Location")).toString();
                connection.disconnect();
                connection = null;
                continue;
            }
            if (status != 200) {
                connection.disconnect();
                throw new Exception("http " + status);
            }
            break;
        }
        // connection stays null only when all five requests redirected.
        if (connection == null) {
            throw new Exception("too many redirects");
        }
        try {
            // With no size in the feed, Content-Length is used; it is -1 when unknown, which turns
            // progress replies off.
            if (total <= 0) {
                total = connection.getContentLength();
            }
            byte[] buffer = new byte[65536];
            long written = 0;
            long reported = 0;
            int read;
            // Both streams are closed even when the read or the write fails partway.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    long now = System.currentTimeMillis();
                    // Progress goes out at most every 250 ms, and since reported starts at 0 the
                    // first chunk reports at once. With 3 MB written of 12 MB the value is 0.25;
                    // the cap at 1.0 covers a body longer than the expected total.
                    if (total > 0 && now - reported > 250) {
                        JSONObject progress = new JSONObject();
                        progress.put("state", "downloading");
                        progress.put("progress", Math.min(1.0, (double) written / (double) total));
                        net.reply("__haloUpdate", id, progress.toString());
                        reported = now;
                    }
                }
            }
            // Only a declared size is checked; a download of any other length is deleted rather
            // than installed.
            if (latest.optLong("size") > 0 && written != latest.optLong("size")) {
                apk.delete();
                throw new Exception("got " + written + " of " + latest.optLong("size") + " bytes");
            }
            return apk;
        } finally {
            // Disconnects on success and on every failure after the final connection was chosen.
            connection.disconnect();
        }
    }

    private void commit(File apk) throws Exception {
        // The receiver has to be in place before the commit, or the session's result broadcast
        // could arrive with nothing listening.
        registerReceiver();
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        // The session is sized from the downloaded file and gets a single entry named
        // selravan.apk.
        params.setSize(apk.length());
        int session = installer.createSession(params);
        PackageInstaller.Session open = installer.openSession(session);
        try {
            OutputStream out = open.openWrite("selravan.apk", 0, apk.length());
            byte[] buffer = new byte[65536];
            int read;
            // The APK stream is closed even when a write to the session fails.
            try (InputStream in = new FileInputStream(apk)) {
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // fsync flushes the written bytes to storage before the stream is closed and the
            // session committed.
            open.fsync(out);
            out.close();
            Intent status = new Intent(ACTION_STATUS).setPackage(context.getPackageName());
            // Android S and later require an explicit mutability flag; the installer adds its
            // status extras to this intent, so it must be mutable.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            // The session id is the request code, so each session gets its own PendingIntent
            // rather than an earlier one's.
            PendingIntent pending = PendingIntent.getBroadcast(context, session, status, flags);
            open.commit(pending.getIntentSender());
        } catch (Exception failure) {
            // A failed session is abandoned so its staged data is discarded, then the error goes
            // on to install()'s handler.
            open.abandon();
            throw failure;
        } finally {
            open.close();
        }
    }

    private void registerReceiver() {
        synchronized (this) {
            if (receiverOn) {
                return;
            }
            receiverOn = true;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() { public void onReceive(Context c, Intent intent) {
            // A missing status counts as a plain failure.
            int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            // The installer asks for user confirmation by handing back an activity intent, which
            // is started from this context in a new task.
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (confirm != null) {
                    try {
                        context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Throwable failure) {
                        Log.w(LOG, "couldn't open the installer: " + failure);
                    }
                }
            } else if (status != PackageInstaller.STATUS_SUCCESS) {
                String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                Log.w(LOG, "install ended: " + status + " " + message);
                // Aborted maps to cancelled, and conflict or incompatible to conflict; anything
                // else uses the installer's message or "failed".
                String reason = status == PackageInstaller.STATUS_FAILURE_ABORTED ? "cancelled"
                        : (status == PackageInstaller.STATUS_FAILURE_CONFLICT
                                || status == PackageInstaller.STATUS_FAILURE_INCOMPATIBLE) ? "conflict"
                        : (message != null ? message : "failed");
                // The original request id isn't available here, so the reply uses the id auto.
                send("auto", "error", reason);
            }
        } };
        IntentFilter filter = new IntentFilter(ACTION_STATUS);
        // Registered on the application context when there is one; nothing in this class
        // unregisters it.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Android 13 and later require declaring the receiver as not exported; earlier versions
        // restrict senders with a permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /** Send an update status message back to Halo. */
    private void send(String id, String state, String reason) {
        // Reply failures are swallowed so status reporting can't break the calling flow; reason is
        // left out when null.
        try {
            JSONObject message = new JSONObject();
            message.put("state", state);
            if (reason != null) {
                message.put("reason", reason);
            }
            net.reply("__haloUpdate", id, message.toString());
        } catch (Exception ignored) { }
    }

    private static String fetchText(String url) throws Exception {
        // Up to four requests, each required to be https; a redirect's Location is resolved
        // against the current URL.
        for (int hop = 0; hop < 4; hop++) {
            URL parsed = new URL(url);
            if (!"https".equals(parsed.getProtocol())) {
                throw new Exception("not https");
            }
            HttpURLConnection connection = (HttpURLConnection) parsed.openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(10000);
            connection.setInstanceFollowRedirects(false);
            // Bypass HTTP caches so a fresh latest.json is read.
            connection.setUseCaches(false);
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("User-Agent", "Selravan-TV/1.0 (updater)");
            try {
                int status = connection.getResponseCode();
                // The finally block disconnects the redirecting connection before the next hop.
                if (status >= 300 && status < 400 && connection.getHeaderField("Location") != null) {
                    url = new URL(parsed, connection.getHeaderField("Location")).toString();
                    continue;
                }
                if (status != 200) {
                    throw new Exception("http " + status);
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    // Reading stops with an error once more than 256000 bytes have arrived.
                    if (out.size() > 256000) {
                        throw new Exception("latest.json too large");
                    }
                }
                in.close();
                // The body is decoded as UTF-8 before JSON parsing in check().
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        }
        // Reached only when all four requests redirected.
        throw new Exception("too many redirects");
    }
}
