/*
 * A one-argument database block for QueryHelper.M, which passes it the SQLiteDatabase; it writes
 * one workspec row per id, in list order, each with state 0, and returns Unit.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Inserts each id of the list as ENQUEUED work. */
public final class QueryAction implements Function1 {
    public final Controller controller;
    public final List ids;
    public final byte kind;

    public QueryAction(Controller controller, List ids, byte kind) {
        this.controller = controller;
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object db) {
        // insertOrThrow throws on the first row that fails, and through QueryHelper.M with
        // inTransaction true that exception also undoes the rows already written.
        for (Object id : ids) {
            ContentValues values = new ContentValues();
            // Each element must be a String; any other type throws ClassCastException before its
            // row is written.
            values.put("id", (String) id);
            values.put("state", 0);
            ((SQLiteDatabase) db).insertOrThrow("workspec", null, values);
        }
        return Unit.INSTANCE;
    }
}
