/*
 * Stand-in for the app store's activity hooks (part of a store SDK that can't be had here). It
 * takes each lifecycle call and handles no activity result, so every result is handed on.
 */
package com.amazon.android;

import android.app.Activity;
import android.content.Intent;

public final class Kiwi {
    private Kiwi() {
    }

    public static void onCreate(Activity activity, boolean flag) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /** Returns whether the store handled the result: never, so the activity handles it. */
    public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
