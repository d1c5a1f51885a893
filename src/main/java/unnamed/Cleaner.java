package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/** Deletes the file of a corrupt database, so that it is made anew. */
public final class Cleaner implements DatabaseErrorHandler {
    public final byte kind;

    public Cleaner(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onCorruption(SQLiteDatabase db) {
        String path = db.getPath();
        db.close();
        // An in-memory database has no file, so there is nothing to delete.
        if (!":memory:".equals(path)) SQLiteDatabase.deleteDatabase(new File(path));
    }
}
