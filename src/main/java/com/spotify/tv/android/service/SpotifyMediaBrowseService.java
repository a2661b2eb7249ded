/*
 * Serves a media browser root that depends on who is calling, and takes its media session token
 * from a separately bound TV service. onGetRoot tests the caller's UID, then its first signature
 * against the platform's, then an allow list held by a lazily built PackageValidator keyed by
 * Base64 certificate. A caller that passes gets rootId, and any other caller gets emptyRootId.
 * onCreate (below API 31) and onStartCommand's bind action each create a connection whose listener
 * copies the connection's token into this service once it connects. onDestroy unbinds whichever
 * connection is current, and onLoadChildren returns no items.
 */
package com.spotify.tv.android.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Base64;

import androidx.media.MediaBrowserServiceCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.AllowedCaller;
import unnamed.ChildrenResult;
import unnamed.ConnectionListener;
import unnamed.Logger;
import unnamed.PackageValidator;
import unnamed.Preconditions;
import unnamed.RootInfo;
import unnamed.ServiceStarter;

public final class SpotifyMediaBrowseService extends MediaBrowserServiceCompat {
    /**
     * Root id given to callers that pass none of the checks in onGetRoot; the log there says this
     * lets such apps still use a media controller.
     */
    public final String emptyRootId = "spotify_media_browser_root_empty";
    /**
     * Created on the first onGetRoot call and reused afterwards; only its callersByCertificate map
     * is read here.
     */
    public PackageValidator packageValidator;
    public final String rootId = "spotify_media_browser_root";
    /**
     * Null until onCreate runs below API 31 or a bind action arrives, and replaced on each bind
     * action; the listeners always read this field, so the token comes from the newest connection.
     */
    public SpotifyTVServiceConnection tvServiceConnection;

    @Override
    public final RootInfo onGetRoot(String clientPackageName, int clientUid, Bundle bundle) {
        Preconditions.checkNotNullParameter(clientPackageName, "clientPackageName");
        StringBuilder message = new StringBuilder();
        message.append("onGetRoot: clientPackageName=");
        message.append(clientPackageName);
        message.append("; clientUid=");
        message.append(clientUid);
        message.append(" ; rootHints=");
        message.append(bundle);
        Logger.info(message.toString());
        // Built lazily on first use, so the allow list is loaded only when a client actually asks
        // for a root.
        if (this.packageValidator == null) {
            this.packageValidator = new PackageValidator(this);
        }
        PackageValidator packageValidator = this.packageValidator;
        Preconditions.checkNotNull(packageValidator);
        // The Android system UID and this app's own UID get the full root without any signature
        // check.
        if (Process.SYSTEM_UID == clientUid || Process.myUid() == clientUid) {
            return new RootInfo(this.rootId, null);
        }

        // Callers signed with the same key as the platform are trusted.
        PackageInfo platformInfo = null;
        try {
            // A NameNotFoundException leaves platformInfo null, which skips the platform
            // comparison and goes on to the allow list.
            platformInfo = getPackageManager().getPackageInfo("android", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (platformInfo != null && platformInfo.signatures != null && platformInfo.signatures.length != 0) {
            PackageInfo callerInfo = null;
            try {
                callerInfo = getPackageManager().getPackageInfo(clientPackageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (callerInfo != null && callerInfo.signatures != null && callerInfo.signatures.length != 0
                    && Preconditions.areEqual(platformInfo.signatures[0], callerInfo.signatures[0])) {
                return new RootInfo(this.rootId, null);
            }
        }

        // Otherwise the caller's certificate and package must be on the allow list.
        PackageInfo callerInfo = null;
        try {
            callerInfo = getPackageManager().getPackageInfo(clientPackageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (callerInfo != null) {
            Signature[] callerSignatures = callerInfo.signatures;
            // Only packages with exactly one signature are matched against the allow list; zero or
            // several signatures fall through to the empty root.
            if (callerSignatures.length == 1) {
                // The certificate is Base64 of the signature bytes without line breaks, which is
                // the key format that callersByCertificate is looked up by.
                String certificate = Base64.encodeToString(callerSignatures[0].toByteArray(), Base64.NO_WRAP);
                HashMap callersByCertificate = packageValidator.callersByCertificate;
                ArrayList allowedCallers = (ArrayList) callersByCertificate.get(certificate);
                if (allowedCallers != null) {
                    StringBuffer expectedPackages = new StringBuffer();
                    Iterator iterator = allowedCallers.iterator();
                    while (iterator.hasNext()) {
                        AllowedCaller allowedCaller = (AllowedCaller) iterator.next();
                        String packageName = allowedCaller.packageName;
                        // The certificate alone is not enough: the package name must equal one
                        // listed under it. For example, entries "a" and "b" that both fail to
                        // match build the string "a b " for the warning.
                        if (clientPackageName.equals(packageName)) {
                            return new RootInfo(this.rootId, null);
                        }
                        expectedPackages.append(packageName);
                        expectedPackages.append(' ');
                    }
                    Logger.warn("PackageValidator: Caller has a valid certificate, but its package doesn't match any expected package for the given certificate. Caller's package is "
                            + clientPackageName
                            + ". Expected packages as defined in res/xml/allowed_media_browser_callers.xml are ("
                            + expectedPackages + "). This caller's certificate is: \n" + certificate);
                } else {
                    Logger.info("PackageValidator: Signature for caller " + clientPackageName + " is not valid: \n" + certificate);
                    // An empty map means no caller can pass this step, so the extra warning points
                    // at the allow-list file.
                    if (callersByCertificate.isEmpty()) {
                        Logger.warn("PackageValidator: The list of valid certificates is empty. Either your file res/xml/allowed_media_browser_callers.xml is empty or there was an error while reading it. Check previous log messages.");
                    }
                }
            }
        }
        // concat puts the package name straight after the sentence with no separator.
        Logger.warn("onGetRoot: Browsing NOT ALLOWED for unknown caller. Returning empty browser root so all apps can use MediaController."
                .concat(clientPackageName));
        return new RootInfo(this.emptyRootId, null);
    }

    @Override
    public final void onLoadChildren(String parentId, ChildrenResult childrenResult) {
        Preconditions.checkNotNullParameter(parentId, "parentId");
        // Every parentId, rootId included, gets a finished result with no children added here.
        childrenResult.finish();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // On API 31 and above nothing is started or bound, so tvServiceConnection stays null, no
        // session token is set from it, and onDestroy skips unbinding.
        if (Build.VERSION.SDK_INT >= 31) {
            Logger.warn("[SpotifyMediaBrowseService] Skipping launch and bind of SpotifyTVService");
            return;
        }
        this.tvServiceConnection = new SpotifyTVServiceConnection(new ConnectionListener() {
            @Override
            public final void onConnected() {
                SpotifyTVServiceConnection spotifyTVServiceConnection = SpotifyMediaBrowseService.this.tvServiceConnection;
                Preconditions.checkNotNull(spotifyTVServiceConnection);
                SpotifyMediaBrowseService.this.setSessionToken(spotifyTVServiceConnection.getMediaSessionToken());
            }
        });
        Logger.warn("[SpotifyMediaBrowseService] Start and Bind TV Service");
        Intent intent = new Intent("com.spotify.tv.android.service.action.client.ACTION_PERFORM_INIT");
        intent.setClass(this, SpotifyTVService.class);
        // The TV service is started with the init action first, and the same intent is then used
        // to bind to it.
        ServiceStarter.start(this, intent);
        SpotifyTVServiceConnection spotifyTVServiceConnection = this.tvServiceConnection;
        Preconditions.checkNotNull(spotifyTVServiceConnection);
        bindService(intent, spotifyTVServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, so only an explicit bind action rebinds; every other
        // start falls through to the superclass.
        if (Preconditions.areEqual(intent != null ? intent.getAction() : null, "com.spotify.tv.android.service.action.client.ACTION_PERFORM_BIND")) {
            // A connection made before (in onCreate or by an earlier bind action) is released first.
            if (this.tvServiceConnection != null) {
                // The old binding is released before the field is overwritten; once the field is
                // replaced it could no longer be unbound.
                unbindService(this.tvServiceConnection);
            }
            this.tvServiceConnection = new SpotifyTVServiceConnection(new ConnectionListener() {
                @Override
                public final void onConnected() {
                    SpotifyTVServiceConnection spotifyTVServiceConnection = SpotifyMediaBrowseService.this.tvServiceConnection;
                    Preconditions.checkNotNull(spotifyTVServiceConnection);
                    SpotifyMediaBrowseService.this.setSessionToken(spotifyTVServiceConnection.getMediaSessionToken());
                }
            });
            Logger.warn("[SpotifyMediaBrowseService] Bind TV Service");
            // This intent carries no action and is only bound, not started, unlike the init intent
            // used in onCreate.
            Intent bindIntent = new Intent(this, SpotifyTVService.class);
            SpotifyTVServiceConnection spotifyTVServiceConnection = this.tvServiceConnection;
            Preconditions.checkNotNull(spotifyTVServiceConnection);
            bindService(bindIntent, spotifyTVServiceConnection, Context.BIND_AUTO_CREATE);
            // Records an analytics event each time a bind action is handled.
            FirebaseAnalytics.getInstance(this).logEvent("MediaBrowseServiceBindTVService", null);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the current connection is unbound, because each earlier one was already released in
        // onStartCommand.
        SpotifyTVServiceConnection spotifyTVServiceConnection = this.tvServiceConnection;
        if (spotifyTVServiceConnection != null) {
            Preconditions.checkNotNull(spotifyTVServiceConnection);
            unbindService(spotifyTVServiceConnection);
        }
    }
}
