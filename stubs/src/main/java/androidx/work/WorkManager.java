// Stand-in for androidx.work.WorkManager (WorkManager library): runs enqueued unique work one
// run at a time on a background thread, in order. A run of a name that has not started yet is
// replaced by a new request of that name (REPLACE); a run that has started finishes.
package androidx.work;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class WorkManager {
    private static WorkManager instance;

    private final Context appContext;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Future<?>> pending = new HashMap<>();

    private WorkManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new WorkManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy,
            OneTimeWorkRequest request) {
        Future<?> waiting = pending.get(uniqueWorkName);
        if (waiting != null) {
            // cancel(false) lets a run that has started finish, where the library's REPLACE also
            // cancels running work of that name.
            waiting.cancel(false);
        }
        pending.put(uniqueWorkName, executor.submit(() -> {
            try {
                request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(appContext, new WorkerParameters()).doWork();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot run " + request.workerClass, e);
            }
        }));
    }
}
