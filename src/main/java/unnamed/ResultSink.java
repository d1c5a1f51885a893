/*
 * A single-method interface that takes one Object argument.
 */
package unnamed;

public interface ResultSink {
    void k(Object result);
}
