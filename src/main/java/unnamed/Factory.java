/*
 * Declares create, which turns one object argument into another object.
 */
package unnamed;

public interface Factory {
    Object create(Object arg);
}
