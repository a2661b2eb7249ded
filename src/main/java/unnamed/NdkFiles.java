/*
 * Keeps only the context; the field is final and set once in the constructor.
 */
package unnamed;

import android.content.Context;

/**
 * Where native crash files of this app are kept.
 */
public final class NdkFiles {
    public final Context context;

    public NdkFiles(Context context) {
        this.context = context;
    }
}
