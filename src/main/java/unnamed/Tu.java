package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** Coroutine context pieces (kotlinx-coroutines). */
public final class Tu {
    private Tu() {
    }

    /** A new supervisor job: a failing child does not cancel the scope. */
    public static CompletableJob b() {
        return SupervisorKt.SupervisorJob(null);
    }
}
