package unnamed;

/**
 * Scroller of an auto-scroll helper (dp): e is its start time, f the time of the last step, g the
 * time it was asked to stop (-1 while running), i how long it takes to ramp down after that, h the
 * value at the stop, and d the target velocity in pixels per millisecond. a(time) is the ramp value
 * at a time, from 0 to 1.
 */
public abstract class a5 {
    public long e;
    public long f;
    public long g;
    public long i;
    public float h;
    public float d;

    public abstract float a(long currentTime);
}
