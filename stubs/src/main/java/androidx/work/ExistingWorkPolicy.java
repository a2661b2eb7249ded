// Stand-in for androidx.work.ExistingWorkPolicy (WorkManager library): what enqueueing unique
// work does to a waiting run of the same name; REPLACE drops it for the new one.
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE
}
