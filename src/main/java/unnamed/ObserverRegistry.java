/*
 * Holds one public mutable value, which is null until a caller assigns it.
 */
package unnamed;

public final class ObserverRegistry {
    public Object e;
}
