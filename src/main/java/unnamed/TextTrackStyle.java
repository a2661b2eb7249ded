/*
 * Holds a style JSONObject. fromJson reparses json's text, so later edits to json leave style
 * unchanged.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The style of text tracks, kept as the JSON a sender gave.
 */
public final class TextTrackStyle {
    public JSONObject style;

    public void fromJson(JSONObject json) throws JSONException {
        this.style = new JSONObject(json.toString());
    }
}
