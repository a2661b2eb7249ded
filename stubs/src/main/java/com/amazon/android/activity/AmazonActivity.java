/*
 * Stand-in for the app store's activity base class (part of a store SDK that can't be had here):
 * a plain Activity.
 */
package com.amazon.android.activity;

import android.app.Activity;

public class AmazonActivity extends Activity {
}
