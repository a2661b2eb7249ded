/*
 * A growable short array whose size marks the used prefix. build returns a copy trimmed to that
 * size, and getPosition reports it.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuffer extends ArrayBufferBase {
    public short[] shorts;
    public int size;

    @Override
    public final Object build() {
        Object copy = Arrays.copyOf(this.shorts, this.size);
        Preconditions.checkNotNullExpression(copy, "copyOf(this, newSize)");
        return copy;
    }

    /**
     * Grows to the larger of the requested capacity and double the current length, copying
     * existing values. Length 4 with required 5 gives 8, and required 20 gives 20. A zero-length
     * array doubles to 0, so the requested size is used.
     */
    @Override
    public final void ensureCapacity(int requiredCapacity) {
        short[] current = this.shorts;
        if (current.length < requiredCapacity) {
            int length = current.length * 2;
            if (requiredCapacity < length) {
                requiredCapacity = length;
            }
            current = Arrays.copyOf(current, requiredCapacity);
            Preconditions.checkNotNullExpression(current, "copyOf(this, newSize)");
            this.shorts = current;
        }
    }

    @Override
    public final int getPosition() {
        return this.size;
    }
}
