/*
 * Holds a mutable listener list j and a separate plain object k; both references are final, but
 * j's contents can change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ObservableList {
    public final List<Listener> j = new ArrayList<>();
    public final Object k = new Object();
}
