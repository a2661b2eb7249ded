/*
 * Every subclass reports describeContents as 0, so none of their parcels sets the
 * CONTENTS_FILE_DESCRIPTOR flag.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Base of the parcelables here: none carries file descriptors.
 */
public abstract class AbstractParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
