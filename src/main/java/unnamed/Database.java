package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** A database with its own tables; the builder sets its helper. */
public abstract class Database {
    /**
     * Null until the builder's build call sets it.
     */
    public SQLiteOpenHelper helper;

    /**
     * DatabaseHelper calls this when the file is first created at version 1.
     */
    public abstract void onCreate(SQLiteDatabase db);
}
