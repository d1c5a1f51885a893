/*
 * Opens the database file at a path, creating it when absent.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseFactory {
    public SQLiteDatabase create(String path) {
        return SQLiteDatabase.openOrCreateDatabase(path, null);
    }
}
