/*
 * A missing itemId key leaves the id null, while a value that can't be read as an int throws
 * JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of a media queue; a new item has no id yet.
 */
public final class MediaQueueItem {
    public final Integer itemId;

    public MediaQueueItem(JSONObject json) throws JSONException {
        this.itemId = json.has("itemId") ? Integer.valueOf(json.getInt("itemId")) : null;
    }
}
