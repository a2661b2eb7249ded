/*
 * A mutable holder; messenger stays null until assigned.
 */
package unnamed;

import android.os.Messenger;

/**
 * A listener reached through a messenger, keyed by the messenger's binder.
 */
public final class MessengerListener {
    public Messenger messenger;
}
