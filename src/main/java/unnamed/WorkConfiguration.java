/*
 * An immutable holder of one limit; the class itself places no check on its range.
 */
package unnamed;

/**
 * Work scheduler settings: how many workers with content URI triggers may be enqueued at once.
 */
public final class WorkConfiguration {
    public final int contentUriTriggerWorkersLimit;

    public WorkConfiguration(int contentUriTriggerWorkersLimit) {
        this.contentUriTriggerWorkersLimit = contentUriTriggerWorkersLimit;
    }
}
