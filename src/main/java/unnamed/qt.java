package unnamed;

/**
 * An observable value that may be posted from any thread: a post stores the value in d under lock
 * a, and the posted task (BackgroundTask kind 13) hands it to a(value). h marks "nothing pending".
 */
public abstract class qt {
    public static final Object h = new Object();

    public final Object a = new Object();
    public volatile Object d = h;

    /** Sets the value and tells its observers. */
    public abstract void a(Object value);
}
