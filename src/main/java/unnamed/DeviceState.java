/*
 * Immutable snapshot of device readings for a crash report. Every field has a boxed type, so any
 * reading that was not available can be null, not just the battery level.
 */
package unnamed;

/**
 * Device state at the time of a crash; batteryLevel may be null.
 */
public final class DeviceState {
    public final Double batteryLevel;
    public final Integer batteryVelocity;
    public final Boolean proximityOn;
    public final Integer orientation;
    public final Long ramUsed;
    public final Long diskUsed;

    /**
     * Arguments are stored as given, with no range checks or conversion.
     */
    public DeviceState(Double batteryLevel, Integer batteryVelocity, Boolean proximityOn, Integer orientation, Long ramUsed, Long diskUsed) {
        this.batteryLevel = batteryLevel;
        this.batteryVelocity = batteryVelocity;
        this.proximityOn = proximityOn;
        this.orientation = orientation;
        this.ramUsed = ramUsed;
        this.diskUsed = diskUsed;
    }
}
