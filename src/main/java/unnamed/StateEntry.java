/*
 * Pairs a StateCondition with a ResultSink, both fixed at construction.
 */
package unnamed;

public final class StateEntry {
    public final StateCondition a;
    public final ResultSink b;

    public StateEntry(StateCondition a, ResultSink b) {
        this.a = a;
        this.b = b;
    }
}
