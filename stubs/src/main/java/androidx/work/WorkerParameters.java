// Stand-in for androidx.work.WorkerParameters (WorkManager library): what a worker is built
// with; the stand-in scheduler passes no parameters.
package androidx.work;

public final class WorkerParameters {
    WorkerParameters() {
    }
}
