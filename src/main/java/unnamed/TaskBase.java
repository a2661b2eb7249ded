/*
 * Base for service calls that run later through execute, which may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

/**
 * A call on the measurement service, stamped with the time it was made.
 */
public abstract class TaskBase {
    public final long timestamp;
    public final Owner owner;
    public final boolean flag;

    public TaskBase(Owner owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
        // Wall-clock milliseconds at construction, so this records when the call was created, not
        // when execute runs.
        this.timestamp = System.currentTimeMillis();
    }

    public abstract void execute() throws RemoteException;
}
