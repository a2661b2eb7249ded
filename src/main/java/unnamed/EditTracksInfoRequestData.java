/*
 * Holds the wanted track ids, language, text style and flags as final fields set once in the
 * constructor. Reference and boxed types let any of them stay null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request to change the tracks: the active track ids, a language, a text style, or text tracks
 * on or off; only the request id travels in a parcel.
 */
public final class EditTracksInfoRequestData extends AbstractParcelable {
    public static final Parcelable.Creator<EditTracksInfoRequestData> CREATOR = new ParcelableCreator(15);
    public static final CastLogger LOG = new CastLogger("EditTracksInfoData");
    /**
     * Must not be null, because writeToParcel reads its requestId.
     */
    public final RequestData requestData;
    /**
     * The array is stored as passed, not copied, so later changes by the caller show through.
     */
    public final long[] activeTrackIds;
    public final String language;
    public final TextTrackStyle textTrackStyle;
    public final Boolean isSuggestedLanguage;
    public final Boolean textTracksEnabled;

    public EditTracksInfoRequestData(RequestData requestData, long[] activeTrackIds, String language,
            TextTrackStyle textTrackStyle, Boolean isSuggestedLanguage, Boolean textTracksEnabled) {
        this.requestData = requestData;
        this.activeTrackIds = activeTrackIds;
        this.language = language;
        this.textTrackStyle = textTrackStyle;
        this.isSuggestedLanguage = isSuggestedLanguage;
        this.textTracksEnabled = textTracksEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds a single long, so whatever rebuilds the object must read exactly one
        // long, in the same order, or later reads are misaligned.
        dest.writeLong(this.requestData.requestId);
    }
}
