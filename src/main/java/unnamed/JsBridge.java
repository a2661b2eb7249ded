package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JavaScript that the app runs in the web app. */
public final class JsBridge {
    private JsBridge() {
    }

    /** A call of the named web app function with one JavaScript argument, e.g. a JSON object. */
    public static String buildCall(String function, String argument) {
        return function + "(" + argument + ");";
    }

    /** The JSON of a URI command: the URI to open and whether playback starts. */
    public static String buildUriCommand(String uri, boolean startPlayback) {
        JSONObject command = new JSONObject();
        try {
            command.put("uri", uri);
            command.put("startPlayback", startPlayback);
        } catch (JSONException e) {
            Logger.error("Failed to create URI command for %s", uri);
        }
        return command.toString();
    }
}
