/*
 * Declares invoke, which turns one object argument into a result object.
 */
package unnamed;

public interface ListAction {
    Object invoke(Object arg);
}
