/*
 * Wraps the set of watched URIs; hasContentUriTriggers is true once the set holds any URI, so the
 * set must not be null.
 */
package unnamed;

import android.net.Uri;

import java.util.Set;

/**
 * What a work item waits for: here, changes to the content URIs it watches.
 */
public final class WorkConstraints {
    public final Set<Uri> contentUriTriggers;

    public WorkConstraints(Set<Uri> contentUriTriggers) {
        this.contentUriTriggers = contentUriTriggers;
    }

    public boolean hasContentUriTriggers() {
        return !contentUriTriggers.isEmpty();
    }
}
