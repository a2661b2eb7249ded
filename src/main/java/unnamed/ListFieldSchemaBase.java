/*
 * Subclasses supply two operations on a message's list field, each given the field's raw offset
 * and the message, plus a second message when merging.
 */
package unnamed;

/**
 * Works on the list field at an offset within a message.
 */
public abstract class ListFieldSchemaBase {
    public abstract void makeImmutableListAt(long offset, Object message);

    public abstract void mergeListsAt(long offset, Object message, Object other);
}
