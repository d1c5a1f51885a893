/*
 * Wraps a single value, fixed at construction, to mark a successful result.
 */
package unnamed;

public final class SuccessResult {
    public final Object value;

    public SuccessResult(Object value) {
        this.value = value;
    }
}
