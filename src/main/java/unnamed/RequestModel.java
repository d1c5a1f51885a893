/*
 * Owns one selection list and hands out that same list, not a copy.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestModel {
    private final ArrayList selected = new ArrayList();

    public ArrayList selectedItems() {
        return selected;
    }
}
