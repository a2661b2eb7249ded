/*
 * Protobuf message holding two repeated fields, items and entries, along with a count and a bit
 * field that records presence. Both lists start as the shared Lists.EMPTY_LIST, and the static
 * setters swap in a mutable copy before the first write so that shared list is never written
 * through. The static block registers DEFAULT_INSTANCE for the class, and dynamicMethod answers
 * the runtime's numbered requests for that instance, new instances, builders and schema info.
 */
package unnamed;

import java.util.List;

public final class ListRequestMessage extends MessageBase {
    /**
     * Single shared instance that is registered below and handed out by dynamicMethod for actions
     * 5 and 6.
     */
    private static final ListRequestMessage DEFAULT_INSTANCE = new ListRequestMessage();
    private ProtobufList entries;
    private ProtobufList items;
    private int count;
    private int bitField0;
    private boolean firstFlag;
    private boolean secondFlag;

    /**
     * Copy-on-write setter: a list not flagged isMutable is replaced by MessageBase.mutableCopy
     * first, so the write never lands on the shared empty list or on a list another message still
     * holds. The index must already exist in the list.
     */
    public static void setItem(ListRequestMessage message, int index, ItemMessage value) {
        ProtobufList list = message.items;
        if (!((AbstractProtobufList) list).isMutable) {
            message.items = MessageBase.mutableCopy(list);
        }
        message.items.set(index, value);
    }

    /**
     * Same copy-on-write rule as setItem, applied to entries.
     */
    public static void setEntry(ListRequestMessage message, int index, EntryMessage value) {
        ProtobufList list = message.entries;
        if (!((AbstractProtobufList) list).isMutable) {
            message.entries = MessageBase.mutableCopy(list);
        }
        message.entries.set(index, value);
    }

    static {
        // Runs once at class load, after DEFAULT_INSTANCE is created, so registration never sees a
        // null instance.
        MessageBase.registerDefaultInstance(ListRequestMessage.class, DEFAULT_INSTANCE);
    }

    {
        // Both lists point at the same empty list, which is why the setters must copy before
        // writing.
        ProtobufList tempList = Lists.EMPTY_LIST;
        this.items = tempList;
        this.entries = tempList;
    }

    @Override
    public final Object dynamicMethod(int action) {
        // The action is shifted down by one, so action 1 reaches case 0, action 4 creates a new
        // instance, action 5 creates a builder, action 6 returns the default, action 3 returns
        // schema info, and anything else yields null.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 3: {
                return new ListRequestMessage();
            }
            case 4: {
                return new Builder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 2: {
                // Schema info pairs the default instance with ItemMessage and EntryMessage as the
                // element classes of the two repeated fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ItemMessage.class, "", EntryMessage.class, "", ""});
            }
            default: {
                return null;
            }
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final int getEntriesCount() {
        return this.entries.size();
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final EntryMessage getEntry(int index) {
        return (EntryMessage) this.entries.get(index);
    }

    public final ItemMessage getItem(int index) {
        return (ItemMessage) this.items.get(index);
    }

    public final List getEntryList() {
        return this.entries;
    }

    public final ProtobufList getItemList() {
        return this.items;
    }

    /**
     * Reads presence bit 0 of bitField0 rather than the value of firstFlag, so a flag explicitly
     * set to false can still report true here.
     */
    public final boolean hasFirstFlag() {
        return (this.bitField0 & 1) != 0;
    }
}
