/*
 * Wraps a browser Result so that a load can answer with no children.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.service.media.MediaBrowserService;

import java.util.ArrayList;
import java.util.List;

/** The answer to one onLoadChildren call. */
public final class ChildrenResult {
    private final MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result;

    public ChildrenResult(MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result) {
        this.result = result;
    }

    /** Answers with no children. */
    public void finish() {
        // Sends an empty list rather than null. The framework's Result allows only one send, so
        // call this at most once.
        result.sendResult(new ArrayList<MediaBrowser.MediaItem>());
    }
}
