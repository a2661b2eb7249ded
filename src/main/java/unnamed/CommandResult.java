/*
 * A parcelable result of one media command, holding an optional MediaError.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaError;

/**
 * The result of a default command: no error means success.
 */
public final class CommandResult implements Parcelable {
    public final MediaError error;

    public CommandResult(MediaError error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null error is written too, and on the reading side it means success.
        ParcelHelper.writeParcelable(dest, error);
    }
}
