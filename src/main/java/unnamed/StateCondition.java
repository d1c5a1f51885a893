/*
 * Has two methods: one maps an Object to a boolean, and the other takes nothing and returns an
 * Object.
 */
package unnamed;

public interface StateCondition {
    boolean e(Object state);

    Object d();
}
