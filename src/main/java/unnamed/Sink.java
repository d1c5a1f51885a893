/*
 * An interface with one method that takes an Item and an int state.
 */
package unnamed;

public interface Sink {
    void j(Item item, int state);
}
