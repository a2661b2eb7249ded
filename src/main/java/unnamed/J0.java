package unnamed;

/**
 * A query in SQL text, with the kind of query it is.
 */
public final class J0 {
    public final String sql;
    public final int kind;

    public J0(String sql, int kind) {
        this.sql = sql;
        this.kind = kind;
    }
}
