// Stand-in for com.google.android.gms.cast.MediaTrack (cast framework, not to be had here): a
// media track with its id, type (1 text, 2 audio, 3 video) and language, read from a parcel.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaTrack implements Parcelable {
    public static final Parcelable.Creator<MediaTrack> CREATOR = new Parcelable.Creator<MediaTrack>() {
        @Override
        public MediaTrack createFromParcel(Parcel source) {
            // Only id, type and language travel, where the library's track also carries content
            // id, name, subtype and more.
            return new MediaTrack(source.readLong(), source.readInt(), source.readString());
        }

        @Override
        public MediaTrack[] newArray(int size) {
            return new MediaTrack[size];
        }
    };

    public long id;
    public final int type;
    public final String language;

    public MediaTrack(long id, int type, String language) {
        this.id = id;
        this.type = type;
        this.language = language;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(language);
    }
}
