/*
 * Stand-in for the crash-reporting client (a hosted service that can't be had here). It keeps
 * what it is given, the recorded exceptions, custom keys and user id, and writes each to the log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final String TAG = "CrashReports";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final List<Throwable> recordedExceptions = new ArrayList<>();
    public final Map<String, Object> customKeys = new LinkedHashMap<>();
    public String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        recordedExceptions.add(throwable);
        Log.w(TAG, "recorded exception", throwable);
    }

    public synchronized void setCustomKey(String key, String value) {
        // Keys pile up here with no limit or trimming; the library keeps at most 64 custom keys
        // and cuts long values.
        customKeys.put(key, value);
        Log.i(TAG, key + "=" + value);
    }

    public synchronized void setCustomKey(String key, int value) {
        customKeys.put(key, value);
        Log.i(TAG, key + "=" + value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
        Log.i(TAG, "user id " + id);
    }
}
