package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A dialog fragment: f0 is its dialog, null while none is shown.
 */
public abstract class Ee implements DialogInterface.OnDismissListener {
    public Dialog f0;
}
