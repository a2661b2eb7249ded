/*
 * Holds the columns in a public, mutable field that starts null until assigned.
 */
package unnamed;

import android.content.ContentValues;

/**
 * A built TV program: its columns.
 */
public abstract class ValuesContainer {
    public ContentValues values;
}
