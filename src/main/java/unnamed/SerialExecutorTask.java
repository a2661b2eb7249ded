/*
 * Runnable that dispatches on kind. Only kind 13 does any work, and every other kind returns at
 * once.
 */
package unnamed;

/**
 * Runnable chosen by kind. Kind 13 runs one command of a SerialExecutor and then, whether it
 * failed or not, starts the executor's next one.
 */
public final class SerialExecutorTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Runnable command;
    public final boolean flag;

    public SerialExecutorTask(int kind, Object owner, Runnable command, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.command = command;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 13:
                SerialExecutor executor = (SerialExecutor) this.owner;
                try {
                    this.command.run();
                } finally {
                    // The executor's lock is held while scheduleNext runs, so it does not overlap
                    // other code that synchronizes on the same lock.
                    synchronized (executor.lock) {
                        executor.scheduleNext();
                    }
                }
                return;
            default:
                return;
        }
    }
}
