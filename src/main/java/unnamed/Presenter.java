/*
 * An interface with one method that accepts an Event.
 */
package unnamed;

public interface Presenter {
    void E(Event event);
}
