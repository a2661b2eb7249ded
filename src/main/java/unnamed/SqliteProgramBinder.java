/*
 * Holds a compiled SQLiteProgram in a final field, so query arguments can be bound to it.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

/**
 * Binds query arguments to a compiled SQLite statement.
 */
public final class SqliteProgramBinder {
    public final SQLiteProgram program;

    public SqliteProgramBinder(SQLiteProgram program) {
        this.program = program;
    }
}
