/*
 * Keeps foreground observers in a copy-on-write list, so dispatch walks a snapshot and a register
 * call during dispatch cannot cause a ConcurrentModificationException.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The observers of the process's foreground state. */
public final class ProcessRegistry {
    private final CopyOnWriteArrayList<AppObserver> observers = new CopyOnWriteArrayList<>();

    public void register(AppObserver observer) {
        observers.add(observer);
    }

    /**
     * Observers are called in registration order, and one registered twice is called twice.
     */
    void dispatch(boolean foreground) {
        for (AppObserver observer : observers) {
            observer.onForegroundChanged(foreground);
        }
    }
}
