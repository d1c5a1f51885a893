/*
 * Holds a Kotlin Lazy, whose value is computed only when a caller asks for it.
 */
package unnamed;

import kotlin.Lazy;

public final class StateOwner {
    public final Lazy lazyValue;

    public StateOwner(Lazy lazyValue) {
        this.lazyValue = lazyValue;
    }
}
