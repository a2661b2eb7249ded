// Stand-in for androidx.fragment's FragmentActivity: only the request-code check the app calls
// before asking for permissions (a code must fit in the low 16 bits).
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public static void checkForValidRequestCode(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }
}
