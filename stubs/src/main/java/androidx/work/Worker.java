// Stand-in for androidx.work.Worker (outside code, obfuscated member names): f() does the work
// and returns its result; r is the future BackgroundTask kind 27 completes with that result or
// with the failure. Open for the app's own workers to extend.
package androidx.work;

import java.util.concurrent.CompletableFuture;

import unnamed.ip;

public abstract class Worker {
    public final ResultFuture r = new ResultFuture();

    public abstract ip f();

    /** The work's outcome: j(result) on success, k(failure) when f() threw. */
    public static final class ResultFuture extends CompletableFuture<ip> {
        public void j(ip result) {
            complete(result);
        }

        public void k(Throwable failure) {
            completeExceptionally(failure);
        }
    }
}
