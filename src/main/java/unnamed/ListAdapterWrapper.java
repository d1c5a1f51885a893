/*
 * Holds one ListHolder in a final field.
 */
package unnamed;

public final class ListAdapterWrapper {
    public final ListHolder holder;

    public ListAdapterWrapper(ListHolder holder) {
        this.holder = holder;
    }
}
