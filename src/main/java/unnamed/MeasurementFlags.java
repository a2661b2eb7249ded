/*
 * Holds one boolean flag for the log-event-and-bundle v2 collection setting, with default true,
 * created through a FlagFactory on a content URI.
 */
package unnamed;

public final class MeasurementFlags implements MeasurementFlagSource {
    public static final Flag logEventAndBundleV2Flag;

    static {
        logEventAndBundleV2Flag = new FlagFactory(FlagUris.contentUri(), false, true).booleanFlag("measurement.collection.log_event_and_bundle_v2", true);
    }
}
