/*
 * A Kotlin function reference bound to a screen object and callable with one or two arguments. The
 * one-argument form always opens a category on a CategoryListHost, while the two-argument form
 * picks its target by kind. The receiver and the arguments are cast on every call, so a wrong type
 * throws ClassCastException.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import dev.jahir.blueprint.data.models.Icon;
import dev.jahir.blueprint.data.models.IconsCategory;
import dev.jahir.blueprint.data.models.Launcher;
import dev.jahir.blueprint.data.models.RequestApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** A bound reference to a screen method, chosen by kind. */
public final class FunctionRef extends FunctionReferenceImpl implements Function1, Function2 {
    public final byte kind;

    /**
     * arity, owner, name, signature and flags go to FunctionReferenceImpl; kind only selects the
     * two-argument branch.
     */
    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object a) {
        ((CategoryListHost) receiver).onOpenCategory((IconsCategory) a);
        // Returns Unit, the result Kotlin expects from a function that returns nothing.
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // 0 goes to a launcher click, 1 to an icon click with its drawable, and any other kind to
        // a request check change.
        switch (kind) {
            case 0:
                ((LauncherClickHandler) receiver).onLauncherClicked((Launcher) a, (Boolean) b);
                break;
            case 1:
                ((CategoryListHost) receiver).onIconClick((Icon) a, (Drawable) b);
                break;
            default:
                ((BottomSheet) receiver).onCheckChange((RequestApp) a, (Boolean) b);
                break;
        }
        return Unit.INSTANCE;
    }
}
