/*
 * Stand-in for the analytics client (a hosted service that can't be had here). It keeps the events
 * it is given, by name with their parameters, and writes each to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        // Any name is kept here; the library drops events whose names break its length or prefix
        // rules.
        eventNames.add(name);
        eventParams.add(params);
        Log.i("Analytics", name + " " + params);
    }
}
