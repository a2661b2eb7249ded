package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements MeasurementFlagSource {
    public static final Flag logEventAndBundleV2Flag;

    static {
        Uri uri = FlagUris.getContentUri();
        FlagFactory factory = new FlagFactory(uri, false, true);
        // Created once, when the class loads, from the flag content URI.
        logEventAndBundleV2Flag = factory.createFlag("measurement.collection.log_event_and_bundle_v2", true);
    }
}
