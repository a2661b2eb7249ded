/*
 * On each call, builds a new platform function object whose members map holds one entry,
 * getVersion, which is itself a platform function; the shared INSTANCE holds no state.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class InternalPlatformCallable implements Callable {
    public static final InternalPlatformCallable INSTANCE = new InternalPlatformCallable();

    @Override
    public final Object call() {
        ObjectFunction platform = new PlatformFunction("internal.platform", 4);
        platform.members.put("getVersion", new PlatformFunction("getVersion", 3));
        return platform;
    }
}
