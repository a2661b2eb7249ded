/*
 * Abstract fragment base that is also its dialog's dismiss listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A dialog fragment: dialog is its dialog, null while none is shown.
 */
public abstract class DialogFragment implements DialogInterface.OnDismissListener {
    public Dialog dialog;
}
