/*
 * acquire builds a new SqlQuery on every call, and release has an empty body, so nothing is held
 * between acquire and release.
 */
package unnamed;

/**
 * A query in SQL text with the number of arguments it takes; acquire and release bracket its use.
 */
public final class SqlQuery {
    public final String sql;
    /**
     * The number passed to acquire, stored as given; it is not checked against the SQL text.
     */
    public final int argumentCount;

    private SqlQuery(String sql, int argumentCount) {
        this.sql = sql;
        this.argumentCount = argumentCount;
    }

    public static SqlQuery acquire(String sql, int argumentCount) {
        return new SqlQuery(sql, argumentCount);
    }

    /** Nothing is pooled, so there is nothing to give back. */
    public void release() {
    }
}
