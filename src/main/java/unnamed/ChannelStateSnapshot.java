/*
 * Parcels three lists of track state without copying them.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * A copy of the channel's track state: the selected items, the active and the pending track ids.
 */
public final class ChannelStateSnapshot implements ParcelablePayload {
    /**
     * The lists are kept by reference, so later changes to them show in what gets written.
     */
    public final ArrayList selectedItems;
    public final ArrayList activeTrackIds;
    public final ArrayList pendingTrackIds;

    public ChannelStateSnapshot(ArrayList selectedItems, ArrayList activeTrackIds, ArrayList pendingTrackIds) {
        this.selectedItems = selectedItems;
        this.activeTrackIds = activeTrackIds;
        this.pendingTrackIds = pendingTrackIds;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is part of the format: a reader must read selected, active, then pending.
        dest.writeList(this.selectedItems);
        dest.writeList(this.activeTrackIds);
        dest.writeList(this.pendingTrackIds);
    }
}
