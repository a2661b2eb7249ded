// Stand-in for androidx.work.Worker (WorkManager library): a unit of background work that the
// WorkManager stand-in builds with (Context, WorkerParameters) and runs once with doWork(); future
// is what BackgroundTask kind 27 completes with doWork()'s result or with the failure.
package androidx.work;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

import unnamed.WorkerResult;

public abstract class Worker {
    private final Context appContext;
    public final Completion future = new Completion();

    public Worker(Context context, WorkerParameters workerParams) {
        this.appContext = context.getApplicationContext();
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public abstract Result doWork();

    /** How a run ended. */
    public static final class Result extends WorkerResult {
        private Result() {
        }

        public static Result success() {
            return new Result();
        }

        public static Result failure() {
            // Gives the same kind of object as success(), unlike the library, whose failure and
            // success results differ.
            return new Result();
        }
    }

    /** The work's outcome: set(result) on success, setException(failure) when doWork() threw. */
    public static final class Completion extends CompletableFuture<WorkerResult> {
        public void set(WorkerResult result) {
            complete(result);
        }

        public void setException(Throwable failure) {
            completeExceptionally(failure);
        }
    }
}
