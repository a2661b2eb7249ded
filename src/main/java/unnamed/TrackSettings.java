/*
 * Parcelable record of a flag, a label and two converted ints, written in a numbered-field layout
 * for transfer across processes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackSettings extends AbstractParcelable {
    public static final Parcelable.Creator<TrackSettings> CREATOR = new ParcelableCreator(24);
    public final boolean flag;
    public final String label;
    public final int kind;
    public final int mode;

    public TrackSettings(int kind, int mode, String label, boolean flag) {
        this.flag = flag;
        this.label = label;
        // The stored values are the converter's ordinal minus one, so writeToParcel sends that
        // shifted number rather than the constructor argument.
        this.kind = KindConverter.toOrdinal(kind) - 1;
        this.mode = ModeConverter.toOrdinal(mode) - 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObject returns the start position that finishObject needs. Each int field is
        // preceded by a header giving its field number and a size of 4.
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.flag ? 1 : 0);
        ParcelWriter.writeString(dest, 2, this.label);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.kind);
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(this.mode);
        ParcelWriter.finishObject(dest, start);
    }
}
