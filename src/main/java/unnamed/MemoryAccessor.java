/*
 * Takes the offset first and the object second, the reverse of Unsafe's own argument order.
 * Callers must pass an offset obtained for that object's class.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * Reads and writes object fields at raw offsets through Unsafe.
 */
public final class MemoryAccessor {
    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public Object getObject(long offset, Object target) {
        return unsafe.getObject(target, offset);
    }

    public void putObject(long offset, Object target, Object value) {
        unsafe.putObject(target, offset, value);
    }
}
