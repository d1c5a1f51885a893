package unnamed;

import androidx.work.impl.WorkDatabase;

/** The work manager: its database and configuration. */
public final class WorkRequestHolder {
    public final WorkDatabase c;
    public final WorkConfig b = new WorkConfig();

    public WorkRequestHolder(WorkDatabase c) {
        this.c = c;
    }
}
