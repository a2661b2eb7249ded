/*
 * Keeps request id and timestamp under the keys "requestId" and "timestamp", so toBundle and the
 * Bundle constructor round-trip both fields.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Request data kept in a bundle: the request id and the time of the event.
 */
public final class BundleData extends RequestData {
    public Metadata metadata;
    public long timestamp;

    public BundleData(Bundle bundle) {
        this.requestId = bundle.getLong("requestId");
        this.timestamp = bundle.getLong("timestamp");
    }

    public static BundleData fromJson(JSONObject json) {
        Bundle bundle = new Bundle();
        // Only requestId is copied from the JSON, so the result's timestamp is 0, the value
        // getLong gives for a missing key.
        bundle.putLong("requestId", json.optLong("requestId"));
        return new BundleData(bundle);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("requestId", this.requestId);
        bundle.putLong("timestamp", this.timestamp);
        return bundle;
    }
}
