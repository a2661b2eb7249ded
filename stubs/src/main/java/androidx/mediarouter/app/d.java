// Stand-in for androidx.mediarouter.app.d, a media-route controller dialog (outside code,
// obfuscated names), as BackgroundTask kinds 15 and 16 use it: M is its content view, f(boolean)
// and l(boolean) update its layout, U a pending update (null when none), k0 and l0 its flags.
package androidx.mediarouter.app;

import android.view.View;

public abstract class d {
    public Object U;
    public boolean k0;
    public boolean l0;
    public View M;

    public abstract void f(boolean animate);

    public abstract void l(boolean animate);
}
