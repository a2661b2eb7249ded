/*
 * A mutable media status that is parceled as its active track ids, its supported command bits and
 * its queue item ids, leaving mediaInfo out. writeToParcel writes them in that order, so a reader
 * takes a long array, a long, an int count, and then that many ints. Its creator is built with the
 * number 17.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;

/**
 * A media status passing through the media control channel: the media information, active track
 * ids, supported command bits and queue items; its writer's target is the status itself. The
 * media information does not travel in a parcel.
 */
public final class ReceiverMediaStatus implements ParcelablePayload {
    public static final Parcelable.Creator<ReceiverMediaStatus> CREATOR = new ParcelableCreator(17);

    public MediaInfo mediaInfo;
    public long[] activeTrackIds;
    public long supportedCommands;
    public ArrayList queueItems;
    public final Writer writer = new Writer(this);

    public static final class Writer {
        public final Object target;

        Writer(Object target) {
            this.target = target;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The queue items go as their ids, -1 for no list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLongArray(this.activeTrackIds);
        dest.writeLong(this.supportedCommands);
        // -1 marks a null list, unlike 0 for an empty one; two items with ids 5 and 9 write 2, 5,
        // 9.
        if (this.queueItems == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(this.queueItems.size());
        for (Object item : this.queueItems) {
            // Each item must be a QueueItemEntry, or a ClassCastException stops the write partway
            // through.
            dest.writeInt(((QueueItemEntry) item).itemId);
        }
    }
}
