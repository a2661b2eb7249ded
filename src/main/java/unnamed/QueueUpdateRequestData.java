/*
 * Holds a queue update: the current item and time, a jump, replacement items, the repeat mode and
 * the shuffle flag, all boxed so that null means not asked for. writeToParcel writes the id from
 * its RequestData and nothing else. The creator is built with the number 16.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A request to update the queue: jump, replace items, repeat mode, shuffle; only the request id
 * travels in a parcel.
 */
public final class QueueUpdateRequestData extends AbstractParcelable {
    public static final Parcelable.Creator<QueueUpdateRequestData> CREATOR = new ParcelableCreator(16);
    public static final CastLogger LOG = new CastLogger("QueueUpdateRequestData");
    /**
     * Unlike the RequestParcelable requests, this one holds its request data in its own field
     * named data.
     */
    public final RequestData data;
    public final Integer currentItemId;
    public final Long currentTime;
    public final Integer jump;
    public final ArrayList items;
    public final Integer repeatMode;
    public final Boolean shuffle;

    public QueueUpdateRequestData(RequestData data, Integer currentItemId, Long currentTime, Integer jump,
            ArrayList items, Integer repeatMode, Boolean shuffle) {
        this.data = data;
        this.currentItemId = currentItemId;
        this.currentTime = currentTime;
        this.jump = jump;
        this.items = items;
        this.repeatMode = repeatMode;
        this.shuffle = shuffle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The requestId is read straight from data, so a null data throws NullPointerException
        // here.
        dest.writeLong(this.data.requestId);
    }
}
