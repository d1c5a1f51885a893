/*
 * An interface for work that runs and returns a single Object result.
 */
package unnamed;

public interface Task {
    Object execute();
}
