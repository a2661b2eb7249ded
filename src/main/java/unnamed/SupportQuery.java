/*
 * Lets a query bind its argument values through the binder passed to bindTo.
 */
package unnamed;

/**
 * A query that binds its own arguments to the compiled statement.
 */
public interface SupportQuery {
    void bindTo(SqliteProgramBinder binder);
}
