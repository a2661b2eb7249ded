/*
 * Pairs a fixed session owner with a queue item list that can be replaced and stays null until it
 * is set.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The cached queue items of the last media status (null for none) and the session owning them.
 */
public final class ReceiverQueueState {
    public ArrayList items;
    public final MediaSessionOwner owner;

    public ReceiverQueueState(MediaSessionOwner owner) {
        this.owner = owner;
    }
}
