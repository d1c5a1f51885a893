/*
 * A Runnable that, on whichever thread runs it, passes the queue it was built with to the stored
 * callback.
 */
package unnamed;

public final class ScheduleRunnable implements Runnable {
    public final Callback callback;
    public final TaskQueue queue;

    public ScheduleRunnable(Callback callback, TaskQueue queue) {
        this.callback = callback;
        this.queue = queue;
    }

    @Override
    public void run() {
        callback.a(queue);
    }
}
