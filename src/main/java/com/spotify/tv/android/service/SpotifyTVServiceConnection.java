/*
 * Binds to the TV service and acts as a forwarding front for it. onServiceConnected stores the
 * binder as the service, tells the listener and wakes any thread waiting on connectedCondition.
 * Each API method then passes its call on to that service. While no service is held, every
 * forwarding method skips the call: execute returns 5, the query methods return null and the rest
 * do nothing.
 */
package com.spotify.tv.android.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;

import com.spotify.tv.android.bindings.js.JSBridgeApi;

import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ConnectionListener;
import unnamed.Preconditions;

public final class SpotifyTVServiceConnection implements ServiceConnection,
    SpotifyTVServiceApi {

    /**
     * Told of each connection; it can be swapped or cleared through setListener.
     */
    public ConnectionListener connectionListener;
    public final ReentrantLock lock;
    /**
     * Signalled on each connection while lock is held, so a thread that awaits it under lock
     * resumes once the service is set.
     */
    public final Condition connectedCondition;
    /**
     * Null when unbound. isConnected reads only this field, so clearing it turns every forwarded
     * call into a no-op.
     */
    public SpotifyTVServiceApi service;

    public SpotifyTVServiceConnection(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
        lock = new ReentrantLock();
        connectedCondition = lock.newCondition();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Preconditions.checkNotNullParameter(name, "name");
        Preconditions.checkNotNullParameter(service, "service");
        // The cast succeeds only when the binder object itself implements SpotifyTVServiceApi, so
        // the bound service must return a binder of that type; any other binder throws
        // ClassCastException here.
        this.service = (SpotifyTVServiceApi) service;
        if (connectionListener != null) {
            connectionListener.onConnected();
        }
        // The field is set and the listener told before waiters are woken, and the lock hand-off
        // makes that write visible, so a woken thread sees isConnected true.
        lock.lock();
        try {
            connectedCondition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Preconditions.checkNotNullParameter(name, "name");
        // After this, isConnected is false until the next onServiceConnected.
        service = null;
    }

    @Override
    public int execute(String json) {
        Preconditions.checkNotNullParameter(json, "json");
        if (!isConnected()) {
            // result code reported while no service is bound
            return 5;
        }
        // The field is read into a local typed as JSBridgeApi, which compiles because the service
        // interface extends it; execute is the only call routed through that type here.
        JSBridgeApi service = this.service;
        Preconditions.checkNotNull(service);
        return service.execute(json);
    }

    /** A null listener stops later connections from reaching the old one. */
    public final void setListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }

    public final boolean isConnected() {
        return (service != null);
    }

    @Override
    public void setWebApp(JSBridgeApi.Callbacks callbacks) {
        if (!isConnected()) {
            return;
        }
        SpotifyTVServiceApi service = this.service;
        Preconditions.checkNotNull(service);
        service.setWebApp(callbacks);
    }

    @Override
    public void showPlayerUi() {
        if (!isConnected()) {
            return;
        }
        SpotifyTVServiceApi service = this.service;
        Preconditions.checkNotNull(service);
        service.showPlayerUi();
    }

    @Override
    public void handleVoiceResult(String json) {
        Preconditions.checkNotNullParameter(json, "json");
        if (!isConnected()) {
            return;
        }
        SpotifyTVServiceApi service = this.service;
        Preconditions.checkNotNull(service);
        service.handleVoiceResult(json);
    }

    @Override
    public List search(String query) {
        Preconditions.checkNotNullParameter(query, "query");
        if (!isConnected()) {
            // Callers must handle null, which here means no service is bound.
            return null;
        }
        SpotifyTVServiceApi service = this.service;
        Preconditions.checkNotNull(service);
        return service.search(query);
    }

    @Override
    public MediaSessionCompat.Token getMediaSessionToken() {
        if (!isConnected()) {
            return null;
        }
        SpotifyTVServiceApi service = this.service;
        Preconditions.checkNotNull(service);
        return service.getMediaSessionToken();
    }

    @Override
    public String getCredentialsJson() {
        if (!isConnected()) {
            return null;
        }
        SpotifyTVServiceApi service = this.service;
        Preconditions.checkNotNull(service);
        return service.getCredentialsJson();
    }

    @Override
    public void enableBleCapabilitiesBit(boolean enable) {
        if (!isConnected()) {
            return;
        }
        SpotifyTVServiceApi service = this.service;
        Preconditions.checkNotNull(service);
        service.enableBleCapabilitiesBit(enable);
    }

    @Override
    public void deactivateDevice() {
        if (!isConnected()) return;
        SpotifyTVServiceApi service = this.service;
        Preconditions.checkNotNull(service);
        service.deactivateDevice();
    }

    @Override
    public void shutdown() {
        if (!isConnected()) return;
        SpotifyTVServiceApi service = this.service;
        Preconditions.checkNotNull(service);
        service.shutdown();
    }
}
