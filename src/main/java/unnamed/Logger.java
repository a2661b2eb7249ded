/*
 * Static helpers write at four Android log levels, all under one fixed tag; log and info both
 * write at info level. Each helper runs String.format only when arguments are given.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log: static calls write to the Android log under one tag, taking a format and its
 * arguments. Subclasses are plain state objects built with a kind.
 */
public class Logger {
    private static final String TAG = "SelravanTV";

    /**
     * The kind is ignored; the constructor exists only so subclasses can be built.
     */
    protected Logger(int kind) {
    }

    private static String format(String message, Object... args) {
        // Without arguments the message is logged verbatim, so a stray % in it can't cause a
        // format exception.
        return args.length == 0 ? message : String.format(message, args);
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void log(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void warn(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }
}
