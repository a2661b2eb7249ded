/*
 * Builds a queue-load request from a JSON message and keeps the resulting QueueData in memory
 * beside the request id. fromJson turns each entry of the items array into a MediaQueueItem and
 * maps repeatMode through CastRepeatModes. The parcel creator is built with the number 13.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to load a queue; only the request id travels in a parcel.
 */
public final class QueueLoadRequestData extends AbstractParcelable {
    public static final Parcelable.Creator<QueueLoadRequestData> CREATOR = new ParcelableCreator(13);
    public final long requestId;
    public final QueueData queueData;

    public QueueLoadRequestData(long requestId, QueueData queueData) {
        this.requestId = requestId;
        this.queueData = queueData;
    }

    /**
     * The queue is read from the message's "items" and "repeatMode".
     */
    public static QueueLoadRequestData fromJson(JSONObject json) throws JSONException {
        ArrayList items = new ArrayList();
        // optJSONArray gives null when items is missing or is not an array, which leaves the list
        // empty; getJSONObject throws JSONException for an entry that is not an object.
        JSONArray array = json.optJSONArray("items");
        if (array != null) {
            for (int index = 0; index < array.length(); index++) {
                items.add(new MediaQueueItem(array.getJSONObject(index)));
            }
        }
        Integer repeatMode = CastRepeatModes.parseRepeatMode(json.optString("repeatMode"));
        // When parseRepeatMode gives null, the mode falls back to 0.
        QueueData queueData = new QueueData(repeatMode == null ? 0 : repeatMode, items);
        // optLong reads a missing requestId as 0.
        return new QueueLoadRequestData(json.optLong("requestId"), queueData);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.requestId);
    }
}
