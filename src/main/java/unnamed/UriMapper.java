package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Turns an item's link into the URI the app opens: a web link https://host/TYPE/ID becomes
 * spotify:TYPE:ID; any other link is kept.
 */
public final class UriMapper {
    private UriMapper() {
    }

    public static String map(String link) {
        Uri uri = Uri.parse(link);
        List<String> segments = uri.getPathSegments();
        // The scheme match is exact, and a path with any other segment count keeps the link as
        // given.
        if (("https".equals(uri.getScheme()) || "http".equals(uri.getScheme())) && segments.size() == 2) {
            return "spotify:" + segments.get(0) + ":" + segments.get(1);
        }
        return link;
    }
}
