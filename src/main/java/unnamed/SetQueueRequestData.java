/*
 * Queue request that carries only RequestData. fromJson delegates to RequestData.fromJson, so a
 * JSON object without requestId yields id 0.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A request to load an item into the queue.
 */
public final class SetQueueRequestData {
    public final RequestData requestInfo;

    public SetQueueRequestData(RequestData requestInfo) {
        this.requestInfo = requestInfo;
    }

    public static SetQueueRequestData fromJson(JSONObject json) {
        return new SetQueueRequestData(RequestData.fromJson(json));
    }
}
