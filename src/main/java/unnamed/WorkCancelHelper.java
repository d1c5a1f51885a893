/*
 * Sets the state of the matching workspec row to 5 through the writable connection; an unknown id
 * changes no rows and raises no error.
 */
package unnamed;

import android.content.ContentValues;

public final class WorkCancelHelper {
    /** Marks the work with this id CANCELLED. */
    public static void e(WorkRequestHolder holder, String id) {
        ContentValues values = new ContentValues();
        values.put("state", 5);
        holder.workDatabase.helper.getWritableDatabase().update("workspec", values, "id = ?", new String[]{id});
    }
}
