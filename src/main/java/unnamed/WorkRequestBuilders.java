package unnamed;

import java.util.Collections;
import java.util.UUID;

public final class WorkRequestBuilders {
    /** Enqueues new work under a random id and returns that id. */
    public static UUID build(WorkRequestHolder holder) {
        UUID id = UUID.randomUUID();
        // Written in a transaction, so a failed insert leaves no row behind.
        QueryHelper.M(holder.workDatabase, false, true, new QueryAction(null, Collections.singletonList(id.toString()), (byte) 14));
        return id;
    }
}
