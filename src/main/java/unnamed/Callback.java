/*
 * Declares one method, a, which is handed a TaskQueue.
 */
package unnamed;

public interface Callback {
    void a(TaskQueue queue);
}
