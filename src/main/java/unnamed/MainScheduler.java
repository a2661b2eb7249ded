package unnamed;

import android.os.Looper;

/**
 * Holds one process-wide Scheduler, built once when this class is first loaded.
 */
public final class MainScheduler {

    public static final MainScheduler INSTANCE;
    public final Scheduler scheduler;

    static {
        Scheduler scheduler = new Scheduler(28);
        Looper mainLooper = Looper.getMainLooper();
        INSTANCE = new MainScheduler(scheduler, mainLooper); //Main Looper of the application
    }

    // The looper is accepted but not kept.
    public MainScheduler(final Scheduler scheduler, final Looper looper) {
        this.scheduler = scheduler;
    }
}
