// Stand-in for com.google.android.gms.cast.MediaError (cast framework, not to be had here): an
// error answer to a media request (type, request id, detailed code, reason, custom data),
// written to a parcel as the receiver's media channel sends it, or as JSON to a sender.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaError implements Parcelable {
    private final String type;
    public long requestId;
    private final Integer detailedErrorCode;
    private final String reason;
    private final JSONObject customData;

    public MediaError(String type, long requestId, Integer detailedErrorCode, String reason, JSONObject customData) {
        this.type = type;
        this.requestId = requestId;
        this.detailedErrorCode = detailedErrorCode;
        this.reason = reason;
        this.customData = customData;
    }

    /** The error message a sender gets: type, requestId, detailedErrorCode, reason, customData. */
    public JSONObject toJson() {
        try {
            return new JSONObject().put("type", type).put("requestId", requestId).putOpt("detailedErrorCode", detailedErrorCode)
                    .putOpt("reason", reason).putOpt("customData", customData);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No CREATOR is declared here, unlike the library's MediaError, so this parcel can't be
        // read back as one.
        dest.writeString(type);
        dest.writeLong(requestId);
        dest.writeValue(detailedErrorCode);
        dest.writeString(reason);
        dest.writeString(customData == null ? null : customData.toString());
    }
}
