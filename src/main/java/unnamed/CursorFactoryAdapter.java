/*
 * SQLite cursor factory with two modes chosen by kind. Kind 0 binds a SupportQuery's arguments
 * into the compiled SQLiteQuery and returns a plain SQLiteCursor. Any other kind passes all four
 * arguments to a CursorFactoryFunction and casts its result to Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
    public final int kind;
    public final Object target;

    public CursorFactoryAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String sql, SQLiteQuery query) {
        switch (this.kind) {
            case 0:
                SupportQuery supportQuery = (SupportQuery) this.target;
                Preconditions.checkNotNullParameter(supportQuery, "$query");
                Preconditions.checkNotNull(query);
                // Arguments are bound into the SQLiteQuery before the SQLiteCursor is built, so
                // the cursor runs the query with them in place.
                supportQuery.bindTo(new SqliteProgramBinder(query));
                return new SQLiteCursor(driver, sql, query);
            default:
                CursorFactoryFunction function = (CursorFactoryFunction) this.target;
                Preconditions.checkNotNullParameter(function, "$tmp0");
                return (Cursor) function.invoke(database, driver, sql, query);
        }
    }
}
