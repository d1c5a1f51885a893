/*
 * Holds the WorkDatabase that WorkCancelHelper and WorkRequestBuilders reach through its
 * workDatabase field.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

/** The work manager: its database. */
public final class WorkRequestHolder {
    public final WorkDatabase workDatabase;

    public WorkRequestHolder(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
