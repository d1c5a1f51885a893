/*
 * Owns one SerialExecutor, created with the queue, so its tasks run one at a time.
 */
package unnamed;

public final class TaskQueue {
    public final SerialExecutor executor = new SerialExecutor();
}
