package unnamed;

import java.util.ArrayList;

//Holds a manager and a list of media queue items
public final class MediaQueue {
    static {
        // Validates the log tag once, when the class loads.
        Utils.checkNotEmptyWithMessage("MediaQueueManager", "The log tag cannot be null or empty.");
    }

    public final MediaSessionOwner manager;
    /**
     * Not set by the constructor. It is null until assigned.
     */
    public ArrayList queueItems;

    public MediaQueue(final MediaSessionOwner manager) {
        this.manager = manager;
    }
}
