// Stand-in for androidx.activity.ComponentActivity (outside code): invalidateMenu(activity) is the
// static step BackgroundTask kind 3 posts; here it asks the activity to rebuild its options menu.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
    public static void invalidateMenu(ComponentActivity activity) {
        activity.invalidateOptionsMenu();
    }
}
