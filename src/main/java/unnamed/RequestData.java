/*
 * Common fields of a media request. fromJson fills only requestId and leaves task null for the
 * caller to set.
 */
package unnamed;

import org.json.JSONObject;

/**
 * What every media request carries: its id, and the handler that gives the default result when
 * the app does not answer the request itself.
 */
public class RequestData {
    public long requestId;
    public DefaultCommandHandler task;

    public static RequestData fromJson(JSONObject json) {
        RequestData data = new RequestData();
        // optLong gives 0 when requestId is missing or not a number, so a request without an id
        // gets id 0.
        data.requestId = json.optLong("requestId");
        return data;
    }
}
