/*
 * Abstract screen part whose subclasses open a category and handle an icon click with its
 * drawable; FunctionRef calls both.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import dev.jahir.blueprint.data.models.Icon;
import dev.jahir.blueprint.data.models.IconsCategory;

public abstract class CategoryListHost extends FragmentHolder {
    public abstract void onOpenCategory(IconsCategory category);

    public abstract void onIconClick(Icon icon, Drawable drawable);
}
