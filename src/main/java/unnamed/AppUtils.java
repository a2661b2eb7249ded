/*
 * Queues background work under unique names through WorkManager; PUBLISH_WORK is one shared
 * request object for the continue-watching worker.
 */
package unnamed;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.spotify.tv.android.continuewatching.ContinuationWorker;

/**
 * Background work of the app.
 */
public final class AppUtils {
    /** One run of the continue-watching publisher. */
    public static final OneTimeWorkRequest PUBLISH_WORK = OneTimeWorkRequest.from(ContinuationWorker.class);

    private AppUtils() {
    }

    /** Queues the work under name; a run of that name still waiting is replaced. */
    public static void enqueueUniqueWork(Context context, String name, OneTimeWorkRequest work) {
        // REPLACE cancels and deletes any unfinished run of the same name first, so at most one
        // run per name is outstanding.
        WorkManager.getInstance(context).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, work);
    }
}
