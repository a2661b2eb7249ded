/*
 * Playback-rate request. The two rates are boxed Doubles, so either can be null, and both stay
 * mutable after construction. As with the other RequestParcelable subclasses, only the request id
 * is parceled.
 */
package unnamed;

import android.os.Parcelable;

/**
 * A request to set the playback rate, as a rate or relative to the current one.
 */
public final class SetPlaybackRateRequestData extends RequestParcelable {
    public static final Parcelable.Creator<SetPlaybackRateRequestData> CREATOR = new ParcelableCreator(14);
    public Double playbackRate;
    public Double relativePlaybackRate;

    public SetPlaybackRateRequestData(RequestData requestInfo, Double playbackRate, Double relativePlaybackRate) {
        super(requestInfo);
        this.playbackRate = playbackRate;
        this.relativePlaybackRate = relativePlaybackRate;
    }
}
