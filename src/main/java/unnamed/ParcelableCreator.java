/*
 * One Parcelable.Creator serves every kind. createFromParcel first handles the kinds with their
 * own layout: 13, 17, 24 and 25. Every other kind reads a leading long and is built by
 * readRequest. Kinds 24 and 25 walk ParcelWriter's numbered fields and jump to each field's end,
 * while 17 is read in fixed positional order. Request values other than those read here come back
 * as null or 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the parcelables of the media channel back; kind names the type (see each CREATOR).
 * Request types get back their request id and, for queue filters, the item ids.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Chooses both the layout that is read and the class that is built; values outside the listed
     * cases fall to the defaults.
     */
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (this.kind) {
            case 13:
                // Kind 13 reads only a long; the other constructor argument is null.
                return new QueueLoadRequestData(source.readLong(), null);
            case 17:
                return readStatus(source);
            case 24:
                return readTrackSettings(source);
            case 25:
                return readBundleParcelable(source);
            default:
                // Every remaining kind, including unknown ones, starts with a long request id.
                RequestData info = new RequestData();
                info.requestId = source.readLong();
                return readRequest(info, source);
        }
    }

    private Object readRequest(RequestData info, Parcel source) {
        // Any kind with no case here, such as 16 or 99, ends in the default branch and builds a
        // QueueUpdateRequestData.
        switch (this.kind) {
            case 0:
                return new StatusRequestData(info);
            case 1:
                return new ActiveTracksRequestData(info);
            case 2:
                return new AudioTracksRequestData(info);
            case 3:
                return new MediaInfoRequestData(info);
            case 4:
                return new PrefetchRequestData(info);
            case 5:
                return new QueueStatusRequestData(info);
            case 6:
                return new RepeatModeRequestData(info);
            case 7:
                return new StreamVolumeRequestData(info);
            case 8:
                return new TextTrackStyleRequestData(info);
            case 9:
                // Only the request id is restored; the seek's other arguments are 0 and null.
                return new SeekRequestData(info, 0, null, null);
            case 10:
                return new QueueInsertRequestData(info, null, null, null, null, null);
            case 11:
                return new QueueOrderRequestData(info, null, null, null, null);
            case 12:
                // The only request type that reads more than its id: a list read with this class's
                // loader.
                return new QueueFilterRequestData(info, source.readArrayList(ParcelHelper.classLoader));
            case 14:
                return new SetPlaybackRateRequestData(info, null, null);
            case 15:
                return new EditTracksInfoRequestData(info, null, null, null, null, null);
            default:
                return new QueueUpdateRequestData(info, null, null, null, null, null, null);
        }
    }

    private static ReceiverMediaStatus readStatus(Parcel source) {
        ReceiverMediaStatus status = new ReceiverMediaStatus();
        // The layout order is fixed: a long array, a long, an int count, then that many ints.
        // Reading in any other order misreads every later value.
        status.activeTrackIds = source.createLongArray();
        status.supportedCommands = source.readLong();
        int count = source.readInt();
        // A negative count leaves queueItems unset, whereas a count of 0 gives an empty list.
        if (count >= 0) {
            status.queueItems = new ArrayList();
            for (int index = 0; index < count; index++) {
                status.queueItems.add(new QueueItemEntry(source.readInt()));
            }
        }
        return status;
    }

    private static TrackSettings readTrackSettings(Parcel source) {
        boolean flag = false;
        String label = null;
        int kind = 0;
        int mode = 0;
        int[] size = new int[1];
        // The outer header's size bounds the object. For example, if that header ends at position
        // 12 with size 40, fields are read until position 52.
        ParcelWriter.readHeader(source, size);
        int end = source.dataPosition() + size[0];
        while (source.dataPosition() < end) {
            int field = ParcelWriter.readHeader(source, size);
            // Each field's end is computed before the field is read, so unknown fields and partly
            // read ones are skipped by jumping there.
            int next = source.dataPosition() + size[0];
            if (field == 1) {
                flag = source.readInt() != 0;
            } else if (field == 2) {
                label = source.readString();
            } else if (field == 3) {
                kind = source.readInt();
            } else if (field == 4) {
                mode = source.readInt();
            }
            source.setDataPosition(next);
        }
        // The argument order differs from the field order: kind (field 3), mode (4), label (2),
        // flag (1). Absent fields keep 0, 0, null and false.
        return new TrackSettings(kind, mode, label, flag);
    }

    private static BundleParcelable readBundleParcelable(Parcel source) {
        Bundle bundle = new Bundle();
        int[] size = new int[1];
        ParcelWriter.readHeader(source, size);
        int end = source.dataPosition() + size[0];
        while (source.dataPosition() < end) {
            int field = ParcelWriter.readHeader(source, size);
            int next = source.dataPosition() + size[0];
            // Only field 2 is used; when it is absent the result wraps an empty Bundle rather than
            // null.
            if (field == 2) {
                bundle = source.readBundle(ParcelHelper.classLoader);
            }
            source.setDataPosition(next);
        }
        return new BundleParcelable(bundle);
    }

    @Override
    public Object[] newArray(int size) {
        // Typed as Parcelable[] for every kind, not as the specific class.
        return new Parcelable[size];
    }
}
