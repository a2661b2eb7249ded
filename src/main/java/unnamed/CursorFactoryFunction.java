/*
 * Function shape that builds a cursor from SQLite's query parts.
 */
package unnamed;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Makes the cursor for a query; returns a Cursor.
 */
public interface CursorFactoryFunction {
    Object invoke(SQLiteDatabase database, SQLiteCursorDriver driver, String sql, SQLiteQuery query);
}
