/*
 * Stores a kind, a media control channel and an extras list for a pending task. onComplete does
 * nothing for any kind, so attaching it has no effect when the task finishes.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A listener attached to a task with what it needs; kind 15 holds the extras of a queue insert,
 * and nothing reads them yet.
 */
public final class CallbackStep implements PendingTask.Listener {
    public final int kind;
    public final ReceiverMediaControlChannel channel;
    public final ArrayList extras;

    public CallbackStep(int kind, ReceiverMediaControlChannel channel, ArrayList extras) {
        this.kind = kind;
        this.channel = channel;
        this.extras = extras;
    }

    @Override
    public void onComplete(PendingTask task) {
    }
}
