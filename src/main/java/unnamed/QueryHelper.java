/*
 * The entry point for database blocks such as QueryAction and TransactionBlock; whatever the block
 * returns goes straight back to the caller.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;

public final class QueryHelper {
    /** Runs block on the readable or writable database, in a transaction when asked. */
    public static Object M(Database db, boolean readOnly, boolean inTransaction, Function1 block) {
        SQLiteDatabase sqlite = readOnly ? db.helper.getReadableDatabase() : db.helper.getWritableDatabase();
        if (!inTransaction) {
            return block.invoke(sqlite);
        }
        sqlite.beginTransaction();
        // setTransactionSuccessful is reached only if block returns normally; if block throws,
        // endTransaction in finally rolls back every write made inside the block.
        try {
            Object result = block.invoke(sqlite);
            sqlite.setTransactionSuccessful();
            return result;
        } finally {
            sqlite.endTransaction();
        }
    }
}
