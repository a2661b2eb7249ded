/*
 * Passes each broadcast it receives on to SpotifyTVService, copying its KeyEvent into a service
 * intent and starting that intent through ServiceStarter.
 */
package com.spotify.tv.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.spotify.tv.android.service.SpotifyTVService;

import unnamed.Logger;
import unnamed.Preconditions;
import unnamed.ServiceStarter;

public final class RemoteControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(intent, "intent");
        Logger.log("[RemoteControlReceiver] Received media key event. Start spotify service with "
            + "EXTRA_KEY_EVENT");
        // No action is checked here; a broadcast without the extra yields null, which is put on
        // the service intent as it is.
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        Intent serviceIntent = new Intent(context, SpotifyTVService.class);
        serviceIntent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
        ServiceStarter.start(context, serviceIntent);
    }
}
