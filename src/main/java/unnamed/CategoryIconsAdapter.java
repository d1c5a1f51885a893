/*
 * Keeps the two FunctionRef callbacks it is built with, one per final field.
 */
package unnamed;

public final class CategoryIconsAdapter {
    public final FunctionRef onOpenCategory;
    public final FunctionRef onIconClick;

    public CategoryIconsAdapter(FunctionRef onOpenCategory, FunctionRef onIconClick) {
        this.onOpenCategory = onOpenCategory;
        this.onIconClick = onIconClick;
    }
}
