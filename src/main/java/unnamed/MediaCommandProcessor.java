/*
 * Implementations inspect the request JSON; only state 2 has a meaning given here.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Tells the state of a media request; 2 means it can be carried out.
 */
public interface MediaCommandProcessor {
    int getRequestState(JSONObject request);
}
