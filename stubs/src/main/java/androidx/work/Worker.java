// Stand-in for androidx.work.Worker (WorkManager library): a unit of background work that the
// WorkManager stand-in builds with (Context, WorkerParameters) and runs once with doWork().
package androidx.work;

import android.content.Context;

public abstract class Worker {
    private final Context appContext;

    public Worker(Context context, WorkerParameters workerParams) {
        this.appContext = context.getApplicationContext();
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public abstract Result doWork();

    /** How a run ended. */
    public static final class Result {
        private Result() {
        }

        public static Result success() {
            return new Result();
        }

        public static Result failure() {
            return new Result();
        }
    }
}
