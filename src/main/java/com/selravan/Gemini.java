package com.selravan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.ValueCallback;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * The on-device Gemini Nano model. It ships as a gemini_nano.jar asset and is
 * loaded through DexClassLoader only when AICore is on this device and turned
 * on. All of its talking with the model happens inside that jar.
 */
final class Gemini {

  private static final String LOG = "SelravanGemini";
  private static final String ASSET = "gemini_nano.jar";
  private static final String AICORE = "com.google.android.aicore";

  private final Context ctx;
  private Method status;
  private Method generate;
  private String why;

  Gemini(Context context) {
    // The application context is kept because it outlives the worker threads and the cached
    // loader.
    ctx = context.getApplicationContext();
  }

  /** What state Gemini Nano is in: ready, downloading or unsupported. */
  void status(final ValueCallback<String> callback) {
    // Every call starts a new thread, and the callback runs on a background thread. load() is
    // synchronized, so concurrent first calls share a single load.
    new Thread(new Runnable() {
      public void run() {
        if (!load()) {
          callback.onReceiveValue("unsupported:" + why);
          return;
        }
        try {
          status.invoke(null, ctx, new ValueCallback<String>() {
            public void onReceiveValue(String state) {
              Log.i(LOG, "Gemini Nano: " + state);
              // Any state other than ready or downloading is passed on as "unsupported:" followed
              // by that state.
              if ("ready".equals(state) || "downloading".equals(state)) {
                callback.onReceiveValue(state);
              } else {
                callback.onReceiveValue("unsupported:" + state);
              }
            }
          });
        } catch (Throwable t) {
          Log.w(LOG, "status failed", t);
          callback.onReceiveValue("unsupported:" + t);
        }
      }
    }, "halo-gemini").start();
  }

  /** Ask Gemini Nano for an answer, as text. */
  void generate(final String prompt, final ValueCallback<String> callback) {
    new Thread(new Runnable() {
      public void run() {
        if (!load()) {
          callback.onReceiveValue("error:unsupported " + why);
          return;
        }
        try {
          // The jar receives the caller's callback and delivers the answer through it directly.
          generate.invoke(null, ctx, prompt, callback);
        } catch (Throwable t) {
          Log.w(LOG, "generate failed", t);
          callback.onReceiveValue("error:" + t);
        }
      }
    }, "halo-gemini").start();
  }

  /** Load the add-on once. False means this phone cannot do Gemini. */
  private synchronized boolean load() {
    // Success is cached through generate and failure through why. A failed load is never retried
    // for the life of this object.
    if (generate != null) {
      return true;
    }
    if (why != null) {
      return false;
    }
    try {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        throw new Exception("needs Android 8 or newer");
      }
      ApplicationInfo info;
      try {
        info = ctx.getPackageManager().getApplicationInfo(AICORE, 0);
      } catch (Exception e) {
        throw new Exception("AICore is not on this device");
      }
      if (!info.enabled) {
        throw new Exception("AICore is turned off");
      }

      // The app's lastUpdateTime goes into the file name, so each install or update copies the
      // asset again instead of reusing an older jar.
      long stamp = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).lastUpdateTime;
      File dir = new File(ctx.getCodeCacheDir(), "gemini");
      if (!dir.isDirectory() && !dir.mkdirs()) {
        throw new Exception("no code cache");
      }
      File jar = new File(dir, "gemini_nano-" + stamp + ".jar");
      if (!jar.isFile()) {
        /* DexClassLoader needs a real file, so the asset is copied out once
         * per app update; older copies are removed first */
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
          old[i].delete();
        }
        // The copy is written under a temporary name and then renamed. An interrupted copy
        // therefore never sits under the final name that isFile() accepts.
        File part = new File(dir, "partial.jar");
        InputStream in = ctx.getAssets().open(ASSET);
        OutputStream out = new FileOutputStream(part);
        try {
          byte[] buf = new byte[65536];
          int n;
          while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
          }
        } finally {
          in.close();
          out.close();
        }
        if (!part.renameTo(jar)) {
          throw new Exception("could not save the Gemini add-on");
        }
      }
      /* a file loaded as code must not be writable */
      jar.setWritable(false);
      jar.setReadOnly();

      // The parent is the framework class loader, so the jar sees Android classes such as Context
      // and ValueCallback but none of the app's own classes.
      ClassLoader loader = new DexClassLoader(jar.getPath(), dir.getPath(), null,
          Context.class.getClassLoader());
      Class<?> backend = loader.loadClass("com.selravan.gemini.GeminiNano");
      // Both methods are invoked with a null receiver, so they must be public static. Otherwise
      // invoke throws and the call reports an error.
      status = backend.getMethod("status", Context.class, ValueCallback.class);
      generate = backend.getMethod("generate", Context.class, String.class, ValueCallback.class);
      return true;
    } catch (FileNotFoundException none) {
      why = "this build has no Gemini add-on";
    } catch (Throwable t) {
      // Some throwables have no message, so toString() keeps the reason non-null and the failure
      // stays cached.
      why = t.getMessage() != null ? t.getMessage() : t.toString();
    }
    Log.i(LOG, "Gemini Nano not available: " + why);
    return false;
  }
}
