// Stand-in for androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker's
// receiver (outside code, compiler-made name): hands each broadcast to its tracker.
package androidx.work.impl.constraints.trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BroadcastConstraintTracker;

public final class BroadcastReceiverConstraintTracker$broadcastReceiver$1 extends BroadcastReceiver {
    private final BroadcastConstraintTracker tracker;

    public BroadcastReceiverConstraintTracker$broadcastReceiver$1(BroadcastConstraintTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        tracker.onReceive(intent);
    }
}
