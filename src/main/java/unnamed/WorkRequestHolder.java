package unnamed;

import androidx.work.impl.WorkDatabase;

/** The work manager: its database. */
public final class WorkRequestHolder {
    public final WorkDatabase c;

    public WorkRequestHolder(WorkDatabase c) {
        this.c = c;
    }
}
