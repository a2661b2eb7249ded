/*
 * Event record backed by a BundleData, which can be built from a Bundle or from JSON. Timestamp
 * and metadata are read straight from that data, and parceling converts the data to a Bundle that
 * is written as field 2 inside an object header.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Wrapper for bundles that need to be parceled.
 */
public final class BundleParcelable extends AbstractParcelable implements EventRecord {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new ParcelableCreator(25);
    /**
     * Stays null until writeToParcel runs, then holds the Bundle most recently built from data.
     */
    public Bundle bundle;
    public final BundleData data;

    /**
     * Only data is set here, so the bundle field is still null after this constructor.
     */
    public BundleParcelable(Bundle bundle) {
        this.data = new BundleData(bundle);
    }

    public BundleParcelable(BundleData data) {
        this.data = data;
    }

    public static BundleParcelable fromJson(JSONObject json) {
        return new BundleParcelable(BundleData.fromJson(json));
    }

    @Override
    public final Metadata getMetadata() {
        return this.data.metadata;
    }

    @Override
    public final long getTimestamp() {
        return this.data.timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Rebuilt from data on every write, so the parceled Bundle reflects data as it is at write
        // time.
        this.bundle = this.data.toBundle();
        // The returned start position must be passed to finishObject so the header can be
        // closed.
        int headerStart = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 2, this.bundle);
        ParcelWriter.finishObject(parcel, headerStart);
    }
}
