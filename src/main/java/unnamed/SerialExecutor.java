package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs its tasks one at a time, in the order given. */
public final class SerialExecutor {
    /**
     * A single thread gives serial order: each task starts after the previous one ends.
     */
    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        // Tests check for this thread name, so keep it unchanged.
        Thread t = new Thread(r, "SerialExecutor");
        // A daemon thread, so queued work does not keep the JVM alive.
        t.setDaemon(true);
        return t;
    });

    public void execute(Runnable task) {
        thread.execute(task);
    }
}
