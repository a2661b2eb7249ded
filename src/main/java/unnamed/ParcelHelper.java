package unnamed;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes of binder call arguments: a parcelable goes as 0 for null or 1 then its
 * contents.
 */
public final class ParcelHelper {
    /**
     * This class's loader, passed to reads that must instantiate stored classes.
     */
    public static final ClassLoader classLoader = ParcelHelper.class.getClassLoader();

    private ParcelHelper() {
    }

    /**
     * Reads the presence int that writeTyped writes. 0 gives null without touching creator; any
     * other value hands the rest of the parcel to creator.
     */
    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /**
     * Fails when the call carries more data than its reads took.
     */
    public static void checkEnd(Parcel parcel) {
        int left = parcel.dataAvail();
        // Zero is the only accepted remainder; for example, 8 unread bytes throw with "unread
        // size: 8".
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    public static void writeTyped(Parcel parcel, Parcelable value) {
        if (value == null) {
            // The 0 marker is all that a null writes, matching the check in readTyped.
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // Flags 0 means the value is not written as a return value.
        value.writeToParcel(parcel, 0);
    }

    public static void writeValue(Parcel parcel, Parcelable value) {
        // Same format as writeTyped, so readTyped reads it back.
        writeTyped(parcel, value);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        // Same format as writeTyped, so readTyped reads it back.
        writeTyped(parcel, value);
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        // A null interface writes a null binder instead of calling asBinder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
