// Stand-in for the work library's database: the two tables and the two daos that this project calls.
package androidx.work.impl;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import unnamed.Database;
import unnamed.TimestampPreference;

public class WorkDatabase extends Database {
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Here workspec holds only id and state, unlike the work library's WorkSpec table, which
        // has many more columns.
        db.execSQL("CREATE TABLE workspec(id TEXT PRIMARY KEY, state INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE preference(key TEXT PRIMARY KEY, long_value INTEGER)");
    }

    public WorkSpecDao workSpecDao() {
        return new WorkSpecDao(this);
    }

    public PreferenceDao preferenceDao() {
        return new PreferenceDao();
    }

    public static final class WorkSpecDao {
        public final Database database;

        WorkSpecDao(Database database) {
            this.database = database;
        }
    }

    public final class PreferenceDao {
        public void insertPreference(TimestampPreference preference) {
            ContentValues values = new ContentValues();
            values.put("key", preference.key);
            values.put("long_value", preference.value);
            helper.getWritableDatabase().insertWithOnConflict("preference", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
