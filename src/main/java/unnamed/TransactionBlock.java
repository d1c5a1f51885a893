/*
 * A one-argument block for QueryHelper.M that rewrites every workspec row in state 1 to state 0
 * with a single UPDATE and returns Unit.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Puts RUNNING work back to ENQUEUED. */
public final class TransactionBlock implements Function1 {
    public final byte kind;

    public TransactionBlock(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object db) {
        ((SQLiteDatabase) db).execSQL("UPDATE workspec SET state = 0 WHERE state = 1");
        return Unit.INSTANCE;
    }
}
