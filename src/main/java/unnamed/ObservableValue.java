/*
 * Abstract base that holds the shared lock and pending slot for posts from any thread; subclasses
 * implement setValue.
 */
package unnamed;

/**
 * An observable value that may be posted from any thread: a post stores the value in pendingData
 * under dataLock, and the posted task (BackgroundTask kind 13) hands it to setValue(value).
 * NOT_SET marks "nothing pending".
 */
public abstract class ObservableValue {
    /**
     * A private sentinel object, so no posted value, null included, can be mistaken for "nothing
     * pending".
     */
    public static final Object NOT_SET = new Object();

    public final Object dataLock = new Object();
    /**
     * volatile so that a read outside dataLock sees the latest post.
     */
    public volatile Object pendingData = NOT_SET;

    /** Sets the value and tells its observers. */
    public abstract void setValue(Object value);
}
