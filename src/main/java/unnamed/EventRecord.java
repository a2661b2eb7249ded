/*
 * Two getters only; nothing here fixes the timestamp's unit or clock.
 */
package unnamed;

/**
 * A recorded event: its metadata and when it happened.
 */
public interface EventRecord {
    Metadata getMetadata();

    long getTimestamp();
}
