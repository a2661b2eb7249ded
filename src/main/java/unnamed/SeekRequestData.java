/*
 * Seek request holding a resume state and an absolute or a relative time. Both times are nullable
 * Longs, so either can be absent.
 */
package unnamed;

import android.os.Parcelable;

/**
 * A seek request: the state to resume in (0 unchanged, 1 playing, 2 paused) and an absolute or
 * relative time in milliseconds.
 */
public final class SeekRequestData extends RequestParcelable {
    public static final Parcelable.Creator<SeekRequestData> CREATOR = new ParcelableCreator(9);
    /**
     * Shared logger tagged with the class name.
     */
    public static final CastLogger LOG = new CastLogger("SeekRequestData");
    public final int resumeState;
    public final Long currentTime;
    public final Long relativeTime;

    public SeekRequestData(RequestData requestInfo, int resumeState, Long currentTime, Long relativeTime) {
        super(requestInfo);
        this.resumeState = resumeState;
        this.currentTime = currentTime;
        this.relativeTime = relativeTime;
    }
}
