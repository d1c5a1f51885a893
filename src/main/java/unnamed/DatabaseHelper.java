/*
 * A SQLiteOpenHelper that leaves table creation to its Database and hands corruption to a Cleaner.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the store's database at version 1; the store creates its tables. */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public final Database store;
    public final boolean allowDataLossOnRecovery;

    public DatabaseHelper(Context context, String name, Cleaner cleaner, Database store, boolean allowDataLossOnRecovery) {
        // Null cursor factory; on corruption the Cleaner deletes the file, so the next open starts
        // with an empty database.
        super(context, name, null, 1, cleaner);
        this.store = store;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is created, so the store's tables are built once per
        // file.
        store.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
