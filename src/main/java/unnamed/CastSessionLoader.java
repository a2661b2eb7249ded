package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.JobSupport;

/**
 * Reading of cast session values; and the job that shared coroutine scopes start from.
 */
public final class CastSessionLoader {
    private CastSessionLoader() {
    }

    /** A new active job whose children fail alone: one failure does not cancel the others. */
    public static CoroutineContext.Element createJob() {
        return new SupervisorJob();
    }

    private static final class SupervisorJob extends JobSupport implements CoroutineContext.Element {
        SupervisorJob() {
            super(true);
        }

        @Override
        public boolean childCancelled(Throwable cause) {
            return false;
        }
    }

    /**
     * 0 off, 1 all, 2 single, 3 all and shuffle; null for a name that is none of these.
     */
    public static Integer parseRepeatMode(String name) {
        switch (name) {
            case "REPEAT_OFF":
                return 0;
            case "REPEAT_ALL":
                return 1;
            case "REPEAT_SINGLE":
                return 2;
            case "REPEAT_ALL_AND_SHUFFLE":
                return 3;
            default:
                return null;
        }
    }
}
