/*
 * Declares one method, a, which takes no arguments and returns nothing.
 */
package unnamed;

public interface Completion {
    void a();
}
