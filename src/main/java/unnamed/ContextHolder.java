/*
 * Holds one object of any type in a final public field.
 */
package unnamed;

public final class ContextHolder {
    public final Object value;

    public ContextHolder(Object value) {
        this.value = value;
    }
}
