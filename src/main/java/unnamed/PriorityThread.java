/*
 * Thread that gives itself a fixed Android thread priority and then runs the given Runnable.
 */
package unnamed;

public final class PriorityThread extends Thread {

    public final int priority;

    public PriorityThread(Runnable runnable, String name, int priority) {
        super(runnable, name);
        this.priority = priority;
    }

    @Override
    public final void run() {
        // Done inside run because setThreadPriority applies to the calling thread, which is this
        // new one.
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
