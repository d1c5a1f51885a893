/*
 * One Function1 whose behaviour kind selects: dismissing a dialog, filtering out names that end in
 * .class, or deleting or listing workspec rows by state.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Merged one-argument blocks, chosen by kind. */
public final class QueryTask implements Function1 {
    public final byte kind;

    public QueryTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 0:
            // Kinds 0 and 1 share the dismiss path and both return Unit.
            case 1:
                ((DialogInterface) arg).dismiss();
                return Unit.INSTANCE;
            case 14:
                // For kind 14, "A.class" gives false and "res/a.xml" gives true; the result is
                // boxed as a Boolean, so Utils.openZip can use this as its filter.
                return !((String) arg).endsWith(".class");
            // delete returns the number of removed rows as a boxed Integer, for example 3 when
            // three rows were in those states.
            case 25:
                // Prunes work that has finished: SUCCEEDED, FAILED or CANCELLED.
                return ((SQLiteDatabase) arg).delete("workspec", "state IN (2, 3, 5)", null);
            default: {
                // Every other kind, for example 2, lists the ids of the rows whose state is none
                // of the three states that kind 25 deletes.
                ArrayList<String> ids = new ArrayList<>();
                // try-with-resources closes the cursor even when moveToNext or getString throws.
                try (Cursor cursor = ((SQLiteDatabase) arg).rawQuery("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)", null)) {
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0));
                    }
                }
                return ids;
            }
        }
    }
}
