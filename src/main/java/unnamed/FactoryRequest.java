/*
 * Pairs a Factory with the argument to hand to its create method.
 */
package unnamed;

public final class FactoryRequest {
    public final Factory factory;
    public final Object arg;

    public FactoryRequest(Factory factory, Object arg) {
        this.factory = factory;
        this.arg = arg;
    }
}
