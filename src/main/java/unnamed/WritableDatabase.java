/*
 * The expected order is begin, then setTransactionSuccessful once the work is done, then
 * endTransaction, which usually goes in a finally block.
 */
package unnamed;

/**
 * A writable database's transactions: beginTransaction() begins one, setTransactionSuccessful()
 * marks it successful, endTransaction() ends it; inTransaction() tells whether one is open.
 */
public interface WritableDatabase {
    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();
}
