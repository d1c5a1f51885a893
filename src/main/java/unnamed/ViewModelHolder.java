/*
 * Keeps one StateOwner, set at construction and never reassigned.
 */
package unnamed;

public final class ViewModelHolder {
    public final StateOwner owner;

    public ViewModelHolder(StateOwner owner) {
        this.owner = owner;
    }
}
