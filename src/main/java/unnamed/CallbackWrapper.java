/*
 * Wraps one Callback, kept in a final public field.
 */
package unnamed;

public final class CallbackWrapper {
    public final Callback callback;

    public CallbackWrapper(Callback callback) {
        this.callback = callback;
    }
}
