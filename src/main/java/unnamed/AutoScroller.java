/*
 * Timing and ramp state for one auto-scroll run, kept in public fields that the scrolling code
 * sets and reads. getValueAt is the only behaviour subclasses supply.
 */
package unnamed;

/**
 * Scroller of an auto-scroll helper: startTime is its start time, lastStepTime the time of the
 * last step, stopTime the time it was asked to stop (-1 while running), rampDownDuration how long
 * it takes to ramp down after that, stopValue the value at the stop, and targetVelocity the target
 * velocity in pixels per millisecond. getValueAt(time) is the ramp value at a time, from 0 to 1.
 */
public abstract class AutoScroller {
    public long startTime;
    public long lastStepTime;
    public long stopTime;
    public long rampDownDuration;
    public float stopValue;
    public float targetVelocity;

    public abstract float getValueAt(long currentTime);
}
