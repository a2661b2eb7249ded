package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The dispatcher for blocking work (kotlinx-coroutines' IO dispatcher). */
public final class Le {
    private Le() {
    }

    public static final CoroutineDispatcher a = Dispatchers.getIO();
}
