package unnamed;

import com.spotify.tv.android.SpotifyTVActivity;

/** Told when the soft keyboard is shown or hidden. Kind 7 tells the activity's web app. */
public final class KeyboardVisibilityCallback {
    public final int kind;
    public final Object target;

    public KeyboardVisibilityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onVisibilityChanged(boolean visible) {
        if (kind == 7) {
            ((SpotifyTVActivity) target).getWebView().evaluateJavascript(
                    JsBridge.buildCall("window.androidKeyboardVisibility", String.valueOf(visible)), null);
        }
    }
}
