// Stand-in for androidx.work.Worker (WorkManager library): a unit of background work that the
// WorkManager stand-in builds with (Context, WorkerParameters) and runs once with doWork(). The
// library's shortened names stay too: f() does the work and returns its result, and r is the
// future that BackgroundTask kind 27 completes with that result or with the failure.
package androidx.work;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

import unnamed.WorkerResult;

public abstract class Worker {
    private final Context appContext;
    public final Completion r = new Completion();

    public Worker(Context context, WorkerParameters workerParams) {
        this.appContext = context.getApplicationContext();
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public abstract Result doWork();

    public final WorkerResult f() {
        return doWork();
    }

    /** How a run ended. */
    public static final class Result extends WorkerResult {
        private Result() {
        }

        public static Result success() {
            return new Result();
        }

        public static Result failure() {
            return new Result();
        }
    }

    /** The work's outcome: j(result) on success, k(failure) when f() threw. */
    public static final class Completion extends CompletableFuture<WorkerResult> {
        public void j(WorkerResult result) {
            complete(result);
        }

        public void k(Throwable failure) {
            completeExceptionally(failure);
        }
    }
}
