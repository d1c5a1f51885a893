/*
 * Holds one Sink in a final field named b.
 */
package unnamed;

public final class Dispatcher {
    public final Sink b;

    public Dispatcher(Sink b) {
        this.b = b;
    }
}
