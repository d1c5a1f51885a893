/*
 * Forwards a launcher and its flag to a FunctionRef; with kind 0 that calls onLauncherClicked on
 * the reference's receiver.
 */
package unnamed;

import android.content.Context;

import dev.jahir.blueprint.data.models.Launcher;

public final class LauncherBinder {
    public final Context context;
    public final FunctionRef onClick;

    public LauncherBinder(Context context, FunctionRef onClick) {
        this.context = context;
        this.onClick = onClick;
    }

    public void bind(Launcher launcher, boolean flag) {
        onClick.invoke(launcher, flag);
    }
}
