/*
 * Starts the service once the device finishes booting, using an intent that IntentFactory builds
 * for the client boot action; broadcasts with any other action are ignored.
 */
package com.spotify.tv.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.IntentFactory;
import unnamed.Logger;
import unnamed.Preconditions;
import unnamed.ServiceStarter;

public final class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(intent, "intent");
        // Calling equals on the constant keeps a null action from throwing.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Logger.log("[BootReceiver] Starting service on BOOT_COMPLETED");
            ServiceStarter.start(context, IntentFactory.createIntent(context,
                    "com.spotify.tv.android.service.action.client.ACTION_BOOT_COMPLETED"));
        }
    }
}
