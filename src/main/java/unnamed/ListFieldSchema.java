/*
 * Handles repeated-field lists that are stored at raw field offsets inside message objects. It can
 * freeze a list in place or merge another message's list into a message.
 */
package unnamed;

public final class ListFieldSchema extends ListFieldSchemaBase {
    /**
     * Clears the list's isMutable flag in place; the list object itself is not replaced.
     */
    @Override
    public void makeImmutableListAt(long offset, Object message) {
        ((AbstractProtobufList) UnsafeAccess.memoryAccessor.getObject(offset, message)).isMutable = false;
    }

    @Override
    public void mergeListsAt(long offset, Object message, Object other) {
        MemoryAccessor accessor = UnsafeAccess.memoryAccessor;
        ProtobufList list = (ProtobufList) accessor.getObject(offset, message);
        ProtobufList otherList = (ProtobufList) accessor.getObject(offset, other);
        int listSize = list.size();
        int otherSize = otherList.size();
        // When both lists have items, an immutable target list is first copied with room for both
        // lists, then the other list's items are appended. Example: sizes 2 and 3 give a copy with
        // capacity 5.
        if (listSize > 0 && otherSize > 0) {
            if (!((AbstractProtobufList) list).isMutable) {
                list = list.mutableCopyWithCapacity(otherSize + listSize);
            }
            list.addAll(otherList);
        }
        // Keep the message's own list unless it was empty
        if (listSize > 0) {
            otherList = list;
        }
        // If the message's own list was empty, the other message's list object itself is stored,
        // so both messages then hold the same list.
        UnsafeAccess.putObject(offset, message, otherList);
    }
}
