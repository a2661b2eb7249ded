/*
 * Base for constraint trackers driven by system broadcasts. One receiver object, made with the
 * tracker, is registered with an intent filter supplied by the subclass and later unregistered,
 * while handling of each Intent is left to subclasses through onReceive.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker$broadcastReceiver$1;

public abstract class BroadcastConstraintTracker extends ConstraintTracker {

    /**
     * The same instance must reach both registerReceiver and unregisterReceiver, so it is kept for
     * the tracker's whole life.
     */
    public final BroadcastReceiverConstraintTracker$broadcastReceiver$1 broadcastReceiver = new BroadcastReceiverConstraintTracker$broadcastReceiver$1(this);

    public BroadcastConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        NullChecks.checkParameter(taskExecutor, "taskExecutor");
    }

    /**
     * Called on every registration, so each registerReceiver call uses a newly built filter.
     */
    public abstract IntentFilter createIntentFilter();

    @Override
    public final void unregisterReceiver() {
        Platform platform = Platform.get();
        platform.getClass();
        this.context.unregisterReceiver(this.broadcastReceiver);
    }

    @Override
    public final void registerReceiver() {
        Platform platform = Platform.get();
        platform.getClass();
        this.context.registerReceiver(this.broadcastReceiver, createIntentFilter());
    }

    public abstract void onReceive(Intent intent);
}
