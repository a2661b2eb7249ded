/*
 * Immutable pair of SQL text and an integer kind, both stored as given.
 */
package unnamed;

/**
 * A query in SQL text, with the kind of query it is.
 */
public final class SimpleQuery {
    public final String sql;
    public final int kind;

    public SimpleQuery(String sql, int kind) {
        this.sql = sql;
        this.kind = kind;
    }
}
