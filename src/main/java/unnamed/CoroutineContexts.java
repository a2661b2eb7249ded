package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Contexts the app's coroutines run in.
 */
public final class CoroutineContexts {
    /** Runs blocking work, such as web calls, on the shared IO threads. */
    public static final CoroutineContext DISPATCHER = new IoDispatcher();

    private CoroutineContexts() {
    }

    private static final class IoDispatcher extends CoroutineDispatcher implements CoroutineContext.Element {
        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            Dispatchers.getIO().dispatch(context, block);
        }
    }
}
