/*
 * Carries what is needed to open a Database: context, file name, the store itself, and flags for
 * data loss on recovery, no-backup storage and write-ahead logging.
 */
package unnamed;

import android.content.Context;

public final class DatabaseConfig {
    public final Context context;
    public final String name;
    public final Database store;
    public final boolean allowDataLossOnRecovery;
    public final boolean useNoBackupDirectory;
    public final boolean writeAheadLoggingEnabled;

    /**
     * DatabaseUtils.Builder passes false for both the recovery and the no-backup flag, and its
     * name may be null.
     */
    public DatabaseConfig(Context context, String name, Database store, boolean allowDataLossOnRecovery, boolean useNoBackupDirectory, boolean writeAheadLoggingEnabled) {
        this.context = context;
        this.name = name;
        this.store = store;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.writeAheadLoggingEnabled = writeAheadLoggingEnabled;
    }
}
