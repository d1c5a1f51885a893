/*
 * Reports two states of a source: whether it is ready and whether it is closed.
 */
package unnamed;

public interface StateSource {
    boolean isReady();

    boolean isClosed();
}
