/*
 * Obtains sun.misc.Unsafe once, in a privileged action, to build the shared MemoryAccessor;
 * putObject writes a value into a target at a raw offset.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

/**
 * Field access at raw offsets, through the Unsafe that UnsafeFinder finds.
 */
public final class UnsafeAccess {
    public static final MemoryAccessor memoryAccessor = new MemoryAccessor(findUnsafe());

    private UnsafeAccess() {
    }

    private static Unsafe findUnsafe() {
        try {
            return (Unsafe) AccessController.doPrivileged(new UnsafeFinder());
        } catch (PrivilegedActionException e) {
            return null;
        }
    }

    public static void putObject(long offset, Object target, Object value) {
        memoryAccessor.putObject(offset, target, value);
    }
}
